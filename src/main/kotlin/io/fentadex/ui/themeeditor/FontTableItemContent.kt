/*
 * Renders one row of the theme editor's font table for a single text style. The row shows the
 * style's name drawn in that style, then editors for font size, letter spacing, font weight and
 * font family. Each editor copies the row's current TextStyleOverride, changes one field and
 * passes the result to callbacks.onStyleOverrideUpdated. The two text fields keep their raw
 * strings in remembered local state, so bad input stays visible and is marked as an error, and
 * only strings that pass validation reach the callback.
 */
package io.fentadex.ui.themeeditor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.editor.validator.FloatValidator
import io.fentadex.editor.validator.IntValidator
import io.fentadex.editor.validator.ValidateResult
import io.fentadex.font.FontWeightWrapper
import io.fentadex.model.enumwrapper.TextStyleWrapper
import io.fentadex.model.project.Project
import io.fentadex.model.project.theme.FontFamilyCandidate
import io.fentadex.model.project.theme.TextStyleOverride
import io.fentadex.ui.propertyeditor.BasicDropdownPropertyEditor
import io.fentadex.ui.textfield.SmallOutlinedTextField

@Composable
fun LazyItemScope.FontTableItemContent(
    items: List<TextStyleWrapper>,
    typography: Typography,
    fontEditableParams: FontEditableParams,
    callbacks: ThemeEditorCallbacks,
    project: Project,
    index: Int,
) {
    // The index must lie within items, since list indexing throws otherwise.
    val item = items[index]
    val textStyle = typography.matchingTextStyle(item)
    // Falls back to a default override when this style has none yet, and every edit below copies
    // from this value so fields set by earlier edits are kept.
    val textStyleOverride = fontEditableParams.textStyleOverrides[item] ?: TextStyleOverride()
    // Remembered without keys, so the text is taken from the typography only on first composition;
    // toInt truncates, so a 14.5 sp size shows as "14".
    var fontSizeStr by remember { mutableStateOf(textStyle.fontSize.value.toInt().toString()) }
    // Keyed on the string, so the result is recomputed whenever the text changes; zero is rejected
    // and 120 is the validator's maximum.
    var fontSizeValidateResult by remember(fontSizeStr) {
        mutableStateOf(IntValidator(allowZero = false, maxValue = 120).validate(fontSizeStr))
    }
    // The float is shown as it stands, so a spacing of 0.5 appears as "0.5".
    var letterSpacingStr by remember { mutableStateOf(textStyle.letterSpacing.value.toString()) }
    var letterSpacingValidateResult by remember(letterSpacingStr) {
        mutableStateOf(FloatValidator().validate(letterSpacingStr))
    }
    // Caps the row height at 120 dp, however large the previewed style is.
    Column(
        modifier = Modifier
            .heightIn(max = 120.dp),
    ) {
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Drawn in the resolved style itself, so the name serves as a preview of the size,
            // spacing and weight.
            Text(
                text = item.displayName,
                modifier = Modifier
                    .width(styleNameDp)
                    .weight(1f),
                style = textStyle,
            )
            // The parse to Int runs only after the validator accepts the string; a rejected string
            // is still shown but sets isError and sends no update.
            SmallOutlinedTextField(
                value = fontSizeStr,
                onValueChange = { newString ->
                    fontSizeStr = newString
                    val validateResult = IntValidator(allowZero = false, maxValue = 120).validate(newString)
                    fontSizeValidateResult = validateResult
                    if (validateResult is ValidateResult.Success) {
                        callbacks.onStyleOverrideUpdated(
                            item,
                            textStyleOverride.copy(fontSize = newString.toInt()),
                        )
                    }
                },
                modifier = Modifier
                    .width(fontSizeDp)
                    .padding(end = 16.dp),
                isError = fontSizeValidateResult is ValidateResult.Failure,
            )
            // Follows the same rule as the size field, with toFloat reached only after
            // FloatValidator succeeds.
            SmallOutlinedTextField(
                value = letterSpacingStr,
                onValueChange = { newString ->
                    letterSpacingStr = newString
                    val validateResult = FloatValidator().validate(newString)
                    letterSpacingValidateResult = validateResult
                    if (validateResult is ValidateResult.Success) {
                        callbacks.onStyleOverrideUpdated(
                            item,
                            textStyleOverride.copy(letterSpacing = newString.toFloat()),
                        )
                    }
                },
                modifier = Modifier
                    .width(letterSpacingDp)
                    .padding(end = 16.dp),
                isError = letterSpacingValidateResult is ValidateResult.Failure,
            )
            val fontWeights = FontWeightWrapper.entries
            // The selection comes from the resolved text style's weight rather than from the
            // override, so the dropdown shows the effective weight even when no override exists.
            val fontWeightWrapper = FontWeightWrapper.fromFontWeight(textStyle.fontWeight)
            BasicDropdownPropertyEditor(
                project = project,
                items = fontWeights,
                onValueChanged = { _, fontWeight ->
                    callbacks.onStyleOverrideUpdated(
                        item,
                        textStyleOverride.copy(fontWeight = fontWeight),
                    )
                },
                selectedItem = fontWeightWrapper,
                modifier = Modifier
                    .width(fontWeightDp)
                    .padding(end = 16.dp),
            )

            val fontFamilyCandidates = FontFamilyCandidate.entries
            // Unlike the weight, the family selection is read from the override, so a style
            // without one shows the default override's candidate.
            val fontFamilyCandidate = textStyleOverride.fontFamilyCandidate
            // Reuses the weight column's width.
            BasicDropdownPropertyEditor(
                project = project,
                items = fontFamilyCandidates,
                onValueChanged = { _, candidate ->
                    callbacks.onStyleOverrideUpdated(
                        item,
                        textStyleOverride.copy(fontFamilyCandidate = candidate),
                    )
                },
                selectedItem = fontFamilyCandidate,
                modifier = Modifier
                    .width(fontWeightDp)
                    .padding(end = 16.dp),
            )
        }
        // Matches the top spacer so that rows are separated evenly.
        Spacer(modifier = Modifier.size(8.dp))
    }
}
