/*
 * Tests the toolbar's Run action with the status bar. With a saved Java home, Run starts the
 * preview and the status bar shows "<name> runs on". Without one, Run asks to download a JDK from
 * the jdkDownloadUrl in settings.json, then saves the extracted folder as the Java home. A failed
 * download and an unreadable project file each show a failure message, and the last test covers
 * how StatusBarViewModel orders Loading after a result.
 */
package io.fentadex

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.settings.PathSetting
import io.fentadex.model.settings.SettingsRepository
import io.fentadex.ui.statusbar.StatusBar
import io.fentadex.ui.statusbar.StatusBarUiState
import io.fentadex.ui.statusbar.StatusBarViewModel
import io.fentadex.ui.toolbar.Toolbar
import io.fentadex.ui.toolbar.ToolbarViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import moe.tlaster.precompose.navigation.rememberNavigator
import java.io.File

class ProjectEditorTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * Matches a substring, since status texts such as "Demo runs on" continue after the words the
     * test looks for.
     */
    private fun waitForText(text: String) =
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** A JDK home holding an executable bin/java. */
    private fun fakeJdk(parent: File) =
        File(parent, "jdk-17").also {
            // The bin folder must exist before bin/java can be written into it.
            File(it, "bin").mkdirs()
            File(it, "bin/java").apply { writeText("#!/bin/sh\n") }.setExecutable(true)
        }

    /** The toolbar and status bar as the editor joins them, on a machine without JAVA_HOME. */
    private fun runWithoutJavaHome(project: Project, jdkDownloadUrl: String? = null) {
        // settings.json is written into the data folder before content is set, so the repository
        // reads the URL. Because the JSON is built by a string template, the URL must not contain
        // quotes.
        jdkDownloadUrl?.let { File(app.dataFolder.root, "settings.json").writeText("""{"jdkDownloadUrl":"$it"}""") }
        app.setContent {
            // remember keeps one view model across recompositions. The toolbar reports states
            // through onStatusBarUiStateChanged, and StatusBar draws the state collected from it.
            val statusBarViewModel = remember { StatusBarViewModel() }
            // javaHomeEnv = null makes the repository ignore the JAVA_HOME of the machine running
            // the test.
            val toolbarViewModel = remember { ToolbarViewModel(settingsRepository = SettingsRepository(javaHomeEnv = null)) }
            Toolbar(project, statusBarViewModel::onStatusBarUiStateChanged, rememberNavigator(), toolbarViewModel = toolbarViewModel)
            StatusBar(statusBarViewModel.uiState.collectAsState().value)
        }
        app.compose.onNodeWithText("Run").performClick()
    }

    @Test
    fun movesBetweenDestinationsAndRunsThePreviewWithAJavaHome() {
        SettingsRepository().saveJavaHomePath(PathSetting.FromLocal(fakeJdk(app.dataFolder.root).path))
        app.setProjectEditor(Project(name = "Demo"))
        // Among the nodes with the text "App state", only the clickable destination entry is
        // chosen.
        app.compose.onNode(hasClickAction() and hasText("App state")).performClick()
        app.compose.onNodeWithText("App states").assertExists()
        app.compose.onNodeWithText("Run").performClick()
        waitForText("Demo runs on")
    }

    @Test
    fun withoutAJavaHomeRunAsksAndRunsWithTheDownloadedJdk() {
        val project = Project(name = "Demo").also { ProjectRepository().saveProject(it) }
        // The archive holds a jdk-17 folder at its top level. It is built with the system tar, and
        // waitFor blocks until the file is written.
        val archives = app.dataFolder.newFolder("archives").also { fakeJdk(it) }
        ProcessBuilder("tar", "-czf", "jdk.tar.gz", "jdk-17").directory(archives).start().waitFor()
        // A file: URI serves as the download URL, so no network is used.
        runWithoutJavaHome(project, File(archives, "jdk.tar.gz").toURI().toString())
        app.compose.onNodeWithText("Confirm").performClick()
        waitForText("Demo runs on")
        // The saved Java home is the extracted jdk-17 folder.
        assertTrue(SettingsRepository().settings.value.javaHomePath!!.endsWith("jdk-17"))
    }

    @Test
    fun aFailedDownloadShowsTheFailure() {
        // The URL names a file that does not exist, so the download fails after Confirm.
        runWithoutJavaHome(Project(name = "Demo"), File(app.dataFolder.root, "missing.tar.gz").toURI().toString())
        app.compose.onNodeWithText("Confirm").performClick()
        waitForText("Failed to download the JDK")
    }

    @Test
    fun aProjectFileThatCantBeReadFailsTheRun() {
        val project = Project(name = "Broken")
        // Invalid JSON is written where the project's file is read from, under projects/<id>.json,
        // so the run fails when it loads the project.
        File(app.dataFolder.newFolder("projects"), "${project.id}.json").writeText("{ not json")
        SettingsRepository().saveJavaHomePath(PathSetting.FromLocal(fakeJdk(app.dataFolder.root).path))
        // A Java home is saved, so Run goes straight to loading the project and no download dialog
        // opens.
        runWithoutJavaHome(project)
        waitForText("Failed to run the app")
    }

    @Test
    fun aLateLoadingStateDoesNotHideAResult() {
        // A Loading state that arrives after a Failure is ignored. After Normal, a new Loading
        // state is taken.
        val viewModel = StatusBarViewModel()
        viewModel.onStatusBarUiStateChanged(StatusBarUiState.Failure("failed"))
        viewModel.onStatusBarUiStateChanged(StatusBarUiState.Loading("late"))
        assertEquals(StatusBarUiState.Failure("failed"), viewModel.uiState.value)
        viewModel.onStatusBarUiStateChanged(StatusBarUiState.Normal)
        viewModel.onStatusBarUiStateChanged(StatusBarUiState.Loading("now"))
        assertEquals(StatusBarUiState.Loading("now"), viewModel.uiState.value)
    }
}
