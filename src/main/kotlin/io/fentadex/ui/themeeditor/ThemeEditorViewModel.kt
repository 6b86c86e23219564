/*
 * Holds the theme editor's state. The project's theme is the source of truth, and
 * fontEditableParams mirrors its two families and its style overrides as a flow for the screen.
 * Each handler builds a new theme by copy and hands it to updateTheme.
 */
package io.fentadex.ui.themeeditor

import io.fentadex.font.FontFamilyWrapper
import io.fentadex.model.enumwrapper.TextStyleWrapper
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.project.theme.TextStyleOverride
import io.fentadex.model.project.theme.Theme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import moe.tlaster.precompose.viewmodel.ViewModel

/**
 * Edits the project's theme; every change is saved with the project at once.
 */
class ThemeEditorViewModel(
    private val project: Project,
    private val projectRepository: ProjectRepository,
) : ViewModel() {
    /**
     * Seeded from the project's theme when the view model is created.
     */
    private val _fontEditableParams = MutableStateFlow(project.theme.toFontEditableParams())
    val fontEditableParams: StateFlow<FontEditableParams> = _fontEditableParams

    fun onPrimaryFontFamilyUpdated(fontFamily: FontFamilyWrapper) {
        updateTheme(project.theme.copy(primaryFontFamily = fontFamily))
    }

    fun onSecondaryFontFamilyUpdated(fontFamily: FontFamilyWrapper) {
        updateTheme(project.theme.copy(secondaryFontFamily = fontFamily))
    }

    fun onStyleOverrideUpdated(item: TextStyleWrapper, textStyleOverride: TextStyleOverride) {
        // Adding the pair gives a new map in which this style's override replaces any earlier one,
        // while other styles keep theirs.
        updateTheme(project.theme.copy(textStyleOverrides = project.theme.textStyleOverrides + (item to textStyleOverride)))
    }

    /**
     * The project takes the theme before saving, so the save writes the new theme; the flow is
     * updated last, after the save returns.
     */
    private fun updateTheme(theme: Theme) {
        project.theme = theme
        projectRepository.saveProject(project)
        _fontEditableParams.value = theme.toFontEditableParams()
    }

    private fun Theme.toFontEditableParams() = FontEditableParams(primaryFontFamily, secondaryFontFamily, textStyleOverrides)
}
