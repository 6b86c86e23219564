/*
 * Models the top screen's project state: no project chosen yet, with the list loading or loaded,
 * or one project selected.
 */
package io.fentadex.ui.top

import io.fentadex.model.project.LoadedProjectUiState
import io.fentadex.model.project.Project

sealed interface ProjectUiState {
    /**
     * Grouping lets callers handle both states before a selection in one branch.
     */
    sealed interface HasNotSelected : ProjectUiState {
        data object ProjectListLoading : HasNotSelected

        data class ProjectListLoaded(
            val projectList: List<LoadedProjectUiState>,
        ) : HasNotSelected
    }

    data class Selected(
        val project: Project,
    ) : ProjectUiState
}
