/*
 * Drives the whole app through Compose UI tests, starting from the empty data folder and
 * signed-out state that AppTestRule prepares before each test. Each test calls setApp first and
 * then either signs in or picks "Use without sign-in" to reach the project list. createProject
 * goes through the new-project dialog and confirms it with either the Confirm button or the Enter
 * key, so both ways of confirming are tested. The checks compare what the screen shows with what
 * repositories and view models read back.
 */
package io.fentadex

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import io.fentadex.model.settings.DarkThemeSetting
import io.fentadex.model.settings.SettingsRepository
import io.fentadex.ui.top.ProjectUiState
import io.fentadex.ui.top.TopScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class AppStartTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * Finds "New project" in the unmerged tree, so the label still matches when its text is merged
     * into a clickable parent's semantics.
     */
    private fun createProject(name: String, id: String, pressEnter: Boolean = false) {
        app.compose.onNodeWithText("New project", useUnmergedTree = true).performClick()
        app.compose.onNodeWithText("Create manually").performClick()
        app.compose.onNodeWithText("Project name").performTextInput(name)
        app.compose.onNodeWithText("Project id").performTextInput(id)
        // With pressEnter, Enter pressed in the id field confirms the dialog instead of the
        // Confirm button.
        if (pressEnter) {
            app.compose.onNodeWithText("Project id").performKeyInput { pressKey(Key.Enter) }
        } else {
            app.compose.onNodeWithText("Confirm").performClick()
        }
    }

    @Test
    fun signInThenLogOutShowsTheSignInScreenAgain() {
        app.setApp()
        app.compose.onNodeWithText("Sign in with Google").performClick()
        app.compose.onNodeWithText("Signed in").assertExists()
        app.compose.onNodeWithContentDescription("Log out").performClick()
        app.compose.onNodeWithText("Use without sign-in").performClick()
        app.compose.onNodeWithText("Projects").assertExists()
        // "Signed in" is absent here only if logging out returned to the sign-in screen and the
        // no-sign-in path does not show it.
        app.compose.onNodeWithText("Signed in").assertDoesNotExist()
    }

    @Test
    fun projectsAreCreatedListedAfterRestartDeletedAndOpened() {
        app.setApp()
        app.compose.onNodeWithText("Use without sign-in").performClick()
        createProject("First", "first")
        createProject("Second", "second", pressEnter = true)
        // A new TopScreenViewModel reads the projects again instead of using the screen's view
        // model, so a count of 2 shows that both projects were saved. The cast throws if the list
        // has not loaded by the time the value is read.
        val listed = (TopScreenViewModel().projectUiState.value as ProjectUiState.HasNotSelected.ProjectListLoaded).projectList
        assertEquals(2, listed.size)

        app.compose.onNodeWithText("Second").assertExists()
        app.compose.onNodeWithText("New project", useUnmergedTree = true).performClick()
        app.compose.onNodeWithText("Create manually").performClick()
        // With an id but no name, Confirm must stay disabled. Cancel then closes the dialog
        // without creating a project.
        app.compose.onNodeWithText("Project id").performTextInput("no-name")
        app.compose.onNodeWithText("Confirm").assertIsNotEnabled()
        app.compose.onNodeWithText("Cancel").performClick()

        // Several projects each have a delete button, so the first one is taken; the check below
        // shows that this deletes "First".
        app.compose.onAllNodesWithContentDescriptionFirst("Delete project").performClick()
        app.compose.onNodeWithText("Delete").performClick()
        app.compose.onNodeWithText("First").assertDoesNotExist()
        app.compose.onNodeWithText("Second").performClick()
        app.compose.onNodeWithContentDescription("Back to projects").assertExists()
    }

    @Test
    fun settingsShowTheJavaHomeAndSwitchDarkMode() {
        // The Java home is saved before setApp, so the settings screen starts with it.
        SettingsRepository().saveJavaHomePath(io.fentadex.model.settings.PathSetting.FromLocal("/opt/jdk"))
        app.setApp()
        app.compose.onNodeWithText("Use without sign-in").performClick()
        app.compose.onNodeWithContentDescription("Settings").performClick()
        app.compose.onNodeWithText("Dark").performClick()
        // A new SettingsRepository reads the dark setting, which shows the choice was saved as
        // soon as it was clicked.
        assertEquals(DarkThemeSetting.Dark, SettingsRepository().settings.value.darkThemeSetting)
        app.compose.onNodeWithText("Advanced settings").performClick()
        // When JAVA_HOME is set and not blank, its path is expected on screen instead of the saved
        // "/opt/jdk", so the environment value comes before the saved one.
        app.compose.onNodeWithText(System.getenv("JAVA_HOME")?.takeIf { it.isNotBlank() } ?: "/opt/jdk").assertExists()
    }
}

/**
 * Returns the first node that has the content description; indexing throws if no node matches.
 */
private fun androidx.compose.ui.test.SemanticsNodeInteractionsProvider.onAllNodesWithContentDescriptionFirst(description: String) =
    onAllNodes(androidx.compose.ui.test.hasContentDescription(description))[0]
