/*
 * Reports the project to the selection callback only if the state given at construction is
 * Success. Otherwise, invoking the action does nothing.
 */
package io.fentadex.ui.project

import io.fentadex.model.project.LoadedProjectUiState
import io.fentadex.model.project.Project

internal class SelectProjectAction(
    private val projectUiState: LoadedProjectUiState,
    private val onProjectSelected: (Project) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (projectUiState is LoadedProjectUiState.Success) {
            onProjectSelected(projectUiState.project)
        }
    }
}
