/*
 * Picks the main content after sign-in and keeps the window title bar in step with it.
 * TopScreenViewModel holds the project state, while settingsOpen is local to this screen. A
 * LaunchedEffect pushes the left and right title-bar content whenever the selection, the settings
 * flag or the login state changes. The when below puts settings first, then the selected project's
 * editor, and otherwise the project list.
 */
package io.fentadex.ui.top

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.LoginResultUiState
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.project.ProjectListScreen
import io.fentadex.ui.settings.AccountSettingsScreen
import moe.tlaster.precompose.viewmodel.viewModel
import org.jetbrains.jewel.window.DecoratedWindowScope

/**
 * After sign-in: the project list, the selected project, or the settings opened from the title bar.
 */
@Composable
fun TopScreen(
    loginUiState: LoginResultUiState,
    onLogOut: () -> Unit,
    onTitleBarRightContentSet: ((@Composable DecoratedWindowScope.() -> Unit) -> Unit)?,
    onTitleBarLeftContentSet: ((@Composable DecoratedWindowScope.() -> Unit) -> Unit)?,
) {
    val viewModel = viewModel(modelClass = TopScreenViewModel::class) { TopScreenViewModel() }
    val projectUiState by viewModel.projectUiState.collectAsState()
    var settingsOpen by remember { mutableStateOf(false) }
    // Null unless the state is Selected.
    val selectedProject = (projectUiState as? ProjectUiState.Selected)?.project

    // Reruns on each key change, so the title bar is rebuilt with current values; a null setter
    // skips that side.
    LaunchedEffect(selectedProject, settingsOpen, loginUiState) {
        onTitleBarLeftContentSet?.invoke {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (settingsOpen || selectedProject != null) {
                    // Back closes settings first when they are open; only when they are closed
                    // does it leave the project.
                    IconButton(onClick = { if (settingsOpen) settingsOpen = false else viewModel.onBackToProjectList() }) {
                        FentaDexIcon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back to projects")
                    }
                }
                // The selected project's name, or a fixed title on the project list.
                Text(selectedProject?.name ?: "FentaDex", style = MaterialTheme.typography.titleMedium)
            }
        }
        onTitleBarRightContentSet?.invoke {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Shown only when sign-in succeeded.
                if (loginUiState is LoginResultUiState.Success) {
                    Text("Signed in", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.secondary)
                }
                IconButton(onClick = { settingsOpen = true }) {
                    FentaDexIcon(Icons.Outlined.Settings, contentDescription = "Settings")
                }
                IconButton(onClick = onLogOut) {
                    FentaDexIcon(Icons.AutoMirrored.Outlined.Logout, contentDescription = "Log out")
                }
            }
        }
    }

    // Remembered per view model, so ProjectListScreen keeps the same handler objects across
    // recompositions.
    val onCreateProject = remember(viewModel) { CreateProjectHandler(viewModel) }
    val onCreateProjectWithScreens = remember(viewModel) { CreateProjectWithScreensHandler(viewModel) }
    val onDeleteProject = remember(viewModel) { DeleteProjectHandler(viewModel) }
    val onProjectSelected = remember(viewModel) { ProjectSelectedHandler(viewModel) }
    when {
        // Settings take precedence over an open project, and the selection stays in the view
        // model, so closing settings returns to the editor. Until the project list has loaded, the
        // list screen gets an empty list.
        settingsOpen -> AccountSettingsScreen(modifier = Modifier.padding(32.dp))

        selectedProject != null -> ProjectEditor(selectedProject)

        else ->
            ProjectListScreen(
                projectList = (projectUiState as? ProjectUiState.HasNotSelected.ProjectListLoaded)?.projectList.orEmpty(),
                onCreateProject = onCreateProject,
                onCreateProjectWithScreens = onCreateProjectWithScreens,
                onDeleteProject = onDeleteProject,
                onProjectSelected = onProjectSelected,
            )
    }
}
