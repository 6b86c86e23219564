/*
 * Runs the preview app once: it can fetch a JDK first, then loads the named project and passes it
 * to the toolbar view model, reporting each stage through the status-bar callback. run() goes top
 * to bottom and returns early if the download fails. The status goes from Normal to a Loading or
 * Failure state. Once the app starts, the callback goes to onRunPreviewApp, which can report
 * further states.
 */
package io.fentadex.ui.toolbar

import io.fentadex.Res
import io.fentadex.download_jdk_needed_message
import io.fentadex.downloading_jdk
import io.fentadex.failed_to_download_jdk
import io.fentadex.finished_downloading_jdk
import io.fentadex.model.project.LoadedProjectUiState
import io.fentadex.model.project.asLoadedProjectUiState
import io.fentadex.model.settings.PathSetting
import io.fentadex.ui.statusbar.StatusBarUiState
import io.fentadex.wrapper.JdkDownloader
import org.jetbrains.compose.resources.getString

/**
 * Handler class for running the preview app.
 *
 * Handles:
 * - Downloading JDK if needed
 * - Loading project from repository
 * - Validating JDK availability
 * - Initiating preview app execution
 */
internal class RunPreviewAppLambda(
    private val onStatusBarUiStateChanged: (StatusBarUiState) -> Unit,
    private val previewAppParams: PreviewAppParams,
    private val downloadJdk: Boolean,
    private val toolbarViewModel: ToolbarViewModel,
) {
    /**
     * Suspends while the JDK downloads and while string resources and the project load.
     */
    suspend fun run() {
        // Clears any status left from an earlier attempt before new progress is shown.
        onStatusBarUiStateChanged(StatusBarUiState.Normal)
        // Declared var so a freshly extracted JDK can replace the Java home passed in the params
        // for this run.
        var javaHomePath = previewAppParams.javaHomePath

        // Download JDK if needed
        if (downloadJdk) {
            try {
                onStatusBarUiStateChanged(
                    StatusBarUiState.Loading(getString(Res.string.downloading_jdk)),
                )
                val extractedPath = JdkDownloader.downloadAndExtract()
                onStatusBarUiStateChanged(
                    StatusBarUiState.Loading(getString(Res.string.finished_downloading_jdk)),
                )
                // A null path means the download gave no usable JDK, so the run stops with a
                // failure state.
                if (extractedPath != null) {
                    // The extracted path is saved in settings and also assigned locally, because
                    // previewAppParams still holds the old value.
                    toolbarViewModel.settingsRepository.saveJavaHomePath(
                        PathSetting.FromLocal(extractedPath),
                    )
                    javaHomePath = PathSetting.FromLocal(extractedPath)
                } else {
                    onStatusBarUiStateChanged(
                        StatusBarUiState.Failure(
                            getString(Res.string.failed_to_download_jdk),
                        ),
                    )
                    return
                }
            } catch (e: Exception) {
                onStatusBarUiStateChanged(
                    StatusBarUiState.Failure(
                        getString(Res.string.failed_to_download_jdk),
                    ),
                )
                return
            }
        }

        // Load project
        val projectLoadResult =
            toolbarViewModel.projectRepository.loadProject(previewAppParams.projectFileName)
        val loadedProjectUiState =
            projectLoadResult.asLoadedProjectUiState(previewAppParams.projectFileName)

        when (loadedProjectUiState) {
            is LoadedProjectUiState.Success -> {
                // If downloadJdk is false and the params have no Java home, the project loads but
                // the app does not run.
                if (javaHomePath != null) {
                    onStatusBarUiStateChanged(
                        StatusBarUiState.Loading("Running the app"),
                    )
                    toolbarViewModel.onRunPreviewApp(
                        project = loadedProjectUiState.project,
                        onStatusBarUiStateChanged = onStatusBarUiStateChanged,
                        targetDevice = previewAppParams.targetDevice,
                        availableDevices = previewAppParams.availableDevices,
                        javaHomePath = javaHomePath,
                    )
                } else {
                    onStatusBarUiStateChanged(
                        StatusBarUiState.Failure(getString(Res.string.download_jdk_needed_message)),
                    )
                }
            }

            is LoadedProjectUiState.Error -> {
                onStatusBarUiStateChanged(
                    StatusBarUiState.Failure("Failed to run the app"),
                )
            }

            // No status is sent here, so the last one stays. With downloadJdk false that is
            // Normal; after a download it is the finished-downloading Loading message.
            LoadedProjectUiState.Loading,
            LoadedProjectUiState.NotFound,
            -> {
                // Loading or not found, do nothing
            }
        }
    }
}
