/*
 * Tests the string resources editor and its locales dialog. openEditor saves a default project and
 * opens "Strings", and add fills and confirms the add dialog. field finds an editable field by its
 * text or label. Other lookups take fields or checkboxes by their position in tree order. Results
 * are checked on the reopened project, and textColor reads the colour that a text was laid out
 * with.
 */
package io.fentadex

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.project.string.ResourceLocale
import io.fentadex.ui.top.ProjectEditor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class StringResourceEditorTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * Only nodes that accept text input match, so the same words shown as plain text elsewhere are
     * skipped.
     */
    private fun field(text: String) = app.compose.onNode(hasSetTextAction() and hasText(text))

    private fun textColor(text: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list. single() fails unless exactly one layout
        // comes back.
        app.compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        return layouts.single().layoutInput.style.color
    }

    private fun openEditor() = app.setProjectEditor().also { app.compose.onNodeWithText("Strings").performClick() }

    private fun add(key: String, description: String, value: String) {
        app.compose.onNodeWithText("Add string resource").performClick()
        field("Key").performTextInput(key)
        field("Description").performTextInput(description)
        field("Default value").performTextInput(value)
        app.compose.onNodeWithText("Confirm").performClick()
    }

    @Test
    fun resourcesAreAddedEditedAndDeletedAndFoundAfterReopening() {
        val project = openEditor()
        add("greeting", "On start", "Hello")
        add("farewell", "On exit", "Bye")
        field("greeting").performTextReplacement("title")
        field("On start").performTextReplacement("Home title")
        // The second toggleable node is ticked; the result below shows this selects the farewell
        // row, which Delete selected removes.
        app.compose.onAllNodes(isToggleable())[1].performClick()
        app.compose.onNodeWithContentDescription("Delete selected").performClick()

        val resource = app.reopen(project).stringResources.single()
        assertEquals("title", resource.key.value)
        assertEquals("Home title", resource.description.value)
        // The default value is stored under the default locale, English.
        assertEquals(mapOf(ResourceLocale.English to "Hello"), resource.localizedValues.value)
    }

    @Test
    fun aValueIsEditedInAnAddedLocaleAndTheDefaultLocaleChanges() {
        val project = openEditor()
        // An empty description is accepted.
        add("greeting", "", "Hello")
        app.compose.onNodeWithText("Edit locales").performClick()
        app.compose.onNodeWithText("Japanese").performClick()
        app.compose.onNodeWithText("Confirm").performClick()
        // Index 3 is the field that takes the Japanese value, as the assertion below shows.
        app.compose.onAllNodes(hasSetTextAction())[3].performTextInput("Konnichiwa")
        // The default-locale dropdown is labelled with the current default.
        app.compose.onNodeWithText("Default locale: English").performClick()
        app.compose.onNodeWithText("Japanese").performClick()

        val reopened = app.reopen(project)
        assertEquals(ResourceLocale.Japanese, reopened.defaultLocale.value)
        // Changing the default to Japanese keeps English first in the supported list.
        assertEquals(listOf(ResourceLocale.English, ResourceLocale.Japanese), reopened.supportedLocales)
        assertEquals("Konnichiwa", reopened.stringResources.single().localizedValues.value[ResourceLocale.Japanese])
    }

    @Test
    fun theDefaultLocaleCannotBeUntickedInTheLocalesDialog() {
        // The project is saved and shown by hand because setProjectEditor cannot wrap the editor
        // in a dark theme.
        val project = Project(name = "Test").also { ProjectRepository().saveProject(it) }
        app.setContent { MaterialTheme(darkColorScheme()) { ProjectEditor(project) } }
        app.compose.onNodeWithText("Strings").performClick()
        app.compose.onNodeWithText("Edit locales").performClick()
        // A locale's name takes the dark theme's colour on its row, not a default black.
        assertEquals(darkColorScheme().onSurface, textColor("Japanese"))
        // Clicking the default locale's row must not untick it.
        app.compose.onNodeWithText("English").performClick()
        // The default row has no checkbox: the first is Japanese's, the third French's.
        app.compose.onAllNodes(isToggleable())[2].performClick()
        app.compose.onNodeWithText("Confirm").performClick()

        // English stays even though its row was clicked, and French is added; Japanese, left
        // unticked, is not.
        assertEquals(listOf(ResourceLocale.English, ResourceLocale.French), app.reopen(project).supportedLocales)
    }

    @Test
    fun blankOrRepeatedKeysAreRefused() {
        val project = openEditor()
        add("greeting", "", "Hello")
        add("farewell", "", "Bye")
        app.compose.onNodeWithText("Add string resource").performClick()
        field("Key").performTextInput("greeting")
        // A key that is already used keeps Confirm disabled.
        app.compose.onNodeWithText("Confirm").assertIsNotEnabled()
        app.compose.onNodeWithText("Cancel").performClick()
        val farewellKey = app.compose.onAllNodes(hasSetTextAction())[3]
        // Changing a key inline to one that is already used, or to a blank value, is not saved, so
        // both original keys remain.
        farewellKey.performTextReplacement("greeting")
        farewellKey.performTextReplacement(" ")

        assertEquals(listOf("greeting", "farewell"), app.reopen(project).stringResources.map { it.key.value })
    }
}
