/*
 * Shows the theme editor: choosers for the primary and secondary font families, a header row, and
 * a lazy table with one row per text style. Current values come from the view model's state flow.
 * Each edit goes back through ThemeEditorCallbacks to the view model, which saves and emits new
 * params, and the screen then recomposes with a preview typography that applyTo rebuilds from
 * those params.
 */
package io.fentadex.ui.themeeditor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fentadex.feature.theme_editor.generated.resources.Res
import fentadex.feature.theme_editor.generated.resources.font_family
import fentadex.feature.theme_editor.generated.resources.font_size
import fentadex.feature.theme_editor.generated.resources.font_weight
import fentadex.feature.theme_editor.generated.resources.letter_spacing
import fentadex.feature.theme_editor.generated.resources.primary_font_family
import fentadex.feature.theme_editor.generated.resources.secondary_font_family
import fentadex.feature.theme_editor.generated.resources.text_style
import io.fentadex.font.FontFamilyWrapper
import io.fentadex.model.enumwrapper.TextStyleWrapper
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.project.theme.FontFamilyCandidate
import io.fentadex.model.project.theme.TextStyleOverride
import moe.tlaster.precompose.viewmodel.viewModel
import org.jetbrains.compose.resources.stringResource

/**
 * Fixed column widths; the style-name width also sizes the family chooser labels, so they line up
 * with the first column.
 */
val styleNameDp = 240.dp
val fontSizeDp = 96.dp
val letterSpacingDp = 128.dp
val fontWeightDp = 160.dp

/**
 * Bundles the three view-model handlers, so each table row receives them as one value.
 */
data class ThemeEditorCallbacks(
    val onPrimaryFontFamilyUpdated: (FontFamilyWrapper) -> Unit,
    val onSecondaryFontFamilyUpdated: (FontFamilyWrapper) -> Unit,
    val onStyleOverrideUpdated: (TextStyleWrapper, TextStyleOverride) -> Unit,
)

@Composable
fun ThemeEditorScreen(project: Project) {
    /**
     * Keyed on project, so opening another project creates a new view model; a repository is
     * created only together with it.
     */
    val viewModel = viewModel(modelClass = ThemeEditorViewModel::class, keys = listOf(project)) {
        ThemeEditorViewModel(project, ProjectRepository())
    }
    /**
     * Each update the view model emits recomposes the screen with the new params.
     */
    val fontEditableParams by viewModel.fontEditableParams.collectAsState()
    val callbacks = ThemeEditorCallbacks(
        onPrimaryFontFamilyUpdated = viewModel::onPrimaryFontFamilyUpdated,
        onSecondaryFontFamilyUpdated = viewModel::onSecondaryFontFamilyUpdated,
        onStyleOverrideUpdated = viewModel::onStyleOverrideUpdated,
    )
    /**
     * The preview starts from the default Material Typography() rather than the surrounding theme,
     * so each row shows only the base style plus the project's overrides.
     */
    val typography = fontEditableParams.applyTo(Typography())
    Column(modifier = Modifier.padding(32.dp)) {
        FontFamilyChooser(project, stringResource(Res.string.primary_font_family), fontEditableParams.primaryFontFamily, callbacks.onPrimaryFontFamilyUpdated)
        FontFamilyChooser(project, stringResource(Res.string.secondary_font_family), fontEditableParams.secondaryFontFamily, callbacks.onSecondaryFontFamilyUpdated)
        // The header uses the app's own theme, so edits never change it.
        val headerStyle = MaterialTheme.typography.labelLarge
        Row(modifier = Modifier.padding(top = 16.dp)) {
            Text(stringResource(Res.string.text_style), Modifier.width(styleNameDp).weight(1f), style = headerStyle)
            Text(stringResource(Res.string.font_size), Modifier.width(fontSizeDp), style = headerStyle)
            Text(stringResource(Res.string.letter_spacing), Modifier.width(letterSpacingDp), style = headerStyle)
            Text(stringResource(Res.string.font_weight), Modifier.width(fontWeightDp), style = headerStyle)
            Text(stringResource(Res.string.font_family), Modifier.width(fontWeightDp), style = headerStyle)
        }
        LazyColumn {
            // One row per TextStyleWrapper entry; each row gets the whole entry list together with
            // its index.
            items(TextStyleWrapper.entries.size) { index ->
                FontTableItemContent(TextStyleWrapper.entries, typography, fontEditableParams, callbacks, project, index)
            }
        }
    }
}

/**
 * A label and a dropdown offering every FontFamilyWrapper entry; the label takes the style-name
 * width. The cast back to FontFamilyWrapper holds because only those entries are offered, and the
 * callback's first argument is ignored.
 */
@Composable
private fun FontFamilyChooser(
    project: Project,
    label: String,
    selected: FontFamilyWrapper,
    onUpdated: (FontFamilyWrapper) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.width(styleNameDp))
        FontEditorFontTableDropdownPropertyEditor(
            project = project,
            items = FontFamilyWrapper.entries,
            onValueChanged = { _, item -> onUpdated(item as FontFamilyWrapper) },
            selectedItem = selected,
        )
    }
}

/**
 * The typography with the overrides applied; a style takes the primary family unless its
 * override picks the secondary one.
 */
private fun FontEditableParams.applyTo(typography: Typography): Typography {
    fun style(item: TextStyleWrapper): TextStyle {
        // The base is the slot of the same name in the given typography.
        val style = typography.matchingTextStyle(item)
        // A style with no entry in the map is handled as a default TextStyleOverride().
        val override = textStyleOverrides[item] ?: TextStyleOverride()
        // Only an explicit Secondary candidate picks the secondary family; any other value uses
        // the primary one. A family is set on every style, even one without an override.
        val family = if (override.fontFamilyCandidate == FontFamilyCandidate.Secondary) secondaryFontFamily else primaryFontFamily
        // Each null override field keeps the base value, and numbers become sp: a fontSize of 20
        // gives 20.sp, while a null letterSpacing keeps the base spacing.
        return style.copy(
            fontSize = override.fontSize?.sp ?: style.fontSize,
            fontWeight = override.fontWeight?.fontWeight ?: style.fontWeight,
            fontFamily = family.fontFamily,
            letterSpacing = override.letterSpacing?.sp ?: style.letterSpacing,
        )
    }
    // Each of the fifteen slots named here is rebuilt through style(); anything else in the copy
    // keeps the given typography's value.
    return typography.copy(
        displayLarge = style(TextStyleWrapper.DisplayLarge),
        displayMedium = style(TextStyleWrapper.DisplayMedium),
        displaySmall = style(TextStyleWrapper.DisplaySmall),
        headlineLarge = style(TextStyleWrapper.HeadlineLarge),
        headlineMedium = style(TextStyleWrapper.HeadlineMedium),
        headlineSmall = style(TextStyleWrapper.HeadlineSmall),
        titleLarge = style(TextStyleWrapper.TitleLarge),
        titleMedium = style(TextStyleWrapper.TitleMedium),
        titleSmall = style(TextStyleWrapper.TitleSmall),
        bodyLarge = style(TextStyleWrapper.BodyLarge),
        bodyMedium = style(TextStyleWrapper.BodyMedium),
        bodySmall = style(TextStyleWrapper.BodySmall),
        labelLarge = style(TextStyleWrapper.LabelLarge),
        labelMedium = style(TextStyleWrapper.LabelMedium),
        labelSmall = style(TextStyleWrapper.LabelSmall),
    )
}
