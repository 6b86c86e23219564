/*
 * Shows the project grid with a New project button, plus the new project dialog and the delete
 * confirmation dialog. Each loaded entry is wrapped in ProjectParams, whose fileName is both the
 * grid key and the id sent for deletion. The New project button calls onAnyDialogIsShown when it
 * opens its dialog, and every way of closing either dialog, whether Cancel, dismiss or a finished
 * action, calls onAllDialogsClosed.
 */
package io.fentadex.ui.project

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.Res
import io.fentadex.cancel
import io.fentadex.delete
import io.fentadex.model.project.LoadedProjectUiState
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.Screen
import io.fentadex.ui.LocalOnAllDialogsClosed
import io.fentadex.ui.LocalOnAnyDialogIsShown
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.modifier.hoverIconClickable
import org.jetbrains.compose.resources.stringResource

/**
 * One card of the project grid.
 */
data class ProjectParams(
    val loadedProjectUiState: LoadedProjectUiState,
) {
    /**
     * Success entries give the project id, Error entries the name of the file that failed, and any
     * other state its toString, so a loading entry still has a key.
     */
    val fileName: String
        get() =
            when (loadedProjectUiState) {
                is LoadedProjectUiState.Success -> loadedProjectUiState.project.id
                is LoadedProjectUiState.Error -> loadedProjectUiState.fileName
                else -> loadedProjectUiState.toString()
            }
}

@Composable
fun ProjectListScreen(
    projectList: List<LoadedProjectUiState>,
    onCreateProject: (projectName: String, projectId: String) -> Unit,
    onCreateProjectWithScreens: (Project, List<Screen>) -> Unit,
    onDeleteProject: (projectId: String) -> Unit,
    onProjectSelected: (Project) -> Unit,
    modifier: Modifier = Modifier,
) {
    val newProjectDialogOpen = remember { mutableStateOf(false) }
    val deleteProjectDialogOpen = remember { mutableStateOf(false) }
    // Read by the delete dialog for its message and for onDeleteProject; this screen only hands
    // the state to OpenDeleteProjectDialog and never sets it itself.
    val projectIdToBeDeleted = remember { mutableStateOf("") }
    val onAnyDialogIsShown = LocalOnAnyDialogIsShown.current
    val onAllDialogsClosed = LocalOnAllDialogsClosed.current
    // Rebuilt on every recomposition; because ProjectParams is a data class, equal states compare
    // equal, which the per-item remember below relies on.
    val items = projectList.map { ProjectParams(it) }
    // Remembered once; it is given the state holders rather than their values, so it stays tied to
    // the same state this screen reads on every recomposition.
    val onDeleteClicked = remember { OpenDeleteProjectDialog(onAnyDialogIsShown, projectIdToBeDeleted, deleteProjectDialogOpen) }

    Column(modifier = modifier.fillMaxSize().padding(24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Projects", style = MaterialTheme.typography.headlineMedium)
            Spacer(Modifier.weight(1f))
            ExtendedFloatingActionButton(
                onClick = {
                    newProjectDialogOpen.value = true
                    onAnyDialogIsShown()
                },
                icon = { FentaDexIcon(Icons.Outlined.Add, contentDescription = null) },
                text = { Text("New project") },
            )
        }
        Spacer(Modifier.size(16.dp))
        // The empty message sits above the grid, which then lays out no items.
        if (items.isEmpty()) {
            Text("No projects yet", color = MaterialTheme.colorScheme.secondary)
        }
        // Adaptive fits as many columns of at least 240 dp as the width allows and shares the
        // width between them; e.g. 1000 dp gives 4 columns of 250 dp.
        LazyVerticalGrid(columns = GridCells.Adaptive(240.dp)) {
            // Lazy grid keys must be unique, so two entries with the same fileName cannot be shown
            // together; each item spans one column, and its click action is remembered per item
            // and rebuilt only when that item's state changes.
            items(
                count = items.size,
                key = ProjectListItemKey({ it.fileName }, items),
                span = ProjectListItemSpan({ _, _ -> GridItemSpan(1) }, items),
                contentType = ProjectListItemContentType(ProjectListDefaultContentType, items),
            ) { index ->
                ProjectCard(
                    projectParams = items[index],
                    onClick = remember(items[index]) { SelectProjectAction(items[index].loadedProjectUiState, onProjectSelected) },
                    onDeleteClick = onDeleteClicked,
                )
            }
        }
    }

    // Both create paths call the caller's callback first and then close the dialog, so a creation
    // also fires onAllDialogsClosed.
    if (newProjectDialogOpen.value) {
        val closeDialog = {
            newProjectDialogOpen.value = false
            onAllDialogsClosed()
        }
        NewProjectDialog(
            onCreateProject = { name, id ->
                onCreateProject(name, id)
                closeDialog()
            },
            onCreateProjectWithScreens = { project, screens ->
                onCreateProjectWithScreens(project, screens)
                closeDialog()
            },
            onCloseClick = closeDialog,
        )
    }

    if (deleteProjectDialogOpen.value) {
        val closeDialog = {
            deleteProjectDialogOpen.value = false
            onAllDialogsClosed()
        }
        // Confirm deletes the stored id and then closes; dismissing or Cancel only closes.
        AlertDialog(
            onDismissRequest = closeDialog,
            title = { Text("Delete project?") },
            text = { Text("\"${projectIdToBeDeleted.value}\" will be deleted. This can't be undone.") },
            confirmButton = {
                TextButton(onClick = {
                    onDeleteProject(projectIdToBeDeleted.value)
                    closeDialog()
                }) {
                    Text(stringResource(Res.string.delete), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = closeDialog) { Text(stringResource(Res.string.cancel)) }
            },
        )
    }
}

@Composable
private fun ProjectCard(
    projectParams: ProjectParams,
    onClick: () -> Unit,
    onDeleteClick: (String) -> Unit,
) {
    // The whole card selects the project; the delete button handles its own click, so pressing it
    // does not select the card as well.
    Card(
        modifier = Modifier.padding(8.dp).height(120.dp).hoverIconClickable().clickable(onClick = onClick),
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
            Column(modifier = Modifier.weight(1f)) {
                // Only Success shows a project name and id; Error shows the file name and its
                // message cut to three lines; any other state shows Loading….
                when (val state = projectParams.loadedProjectUiState) {
                    is LoadedProjectUiState.Success -> {
                        Text(state.project.name, style = MaterialTheme.typography.titleMedium)
                        Text(state.project.id, color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.bodySmall)
                    }

                    is LoadedProjectUiState.Error -> {
                        Text(state.fileName, style = MaterialTheme.typography.titleMedium)
                        Text(state.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall, maxLines = 3)
                    }

                    else -> Text("Loading…")
                }
            }
            // Sends fileName, which for a Success entry is the project id and for an Error entry
            // the name of the file that failed.
            IconButton(onClick = { onDeleteClick(projectParams.fileName) }) {
                FentaDexIcon(Icons.Outlined.Delete, contentDescription = "Delete project", tint = MaterialTheme.colorScheme.error)
            }
        }
    }
}
