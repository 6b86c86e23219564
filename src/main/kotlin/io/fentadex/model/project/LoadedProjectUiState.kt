package io.fentadex.model.project

sealed interface LoadedProjectUiState {
    data object Loading : LoadedProjectUiState

    data object NotFound : LoadedProjectUiState

    data class Success(val project: Project) : LoadedProjectUiState

    /**
     * The file exists but can't be read as a project.
     */
    data class Error(val fileName: String, val message: String) : LoadedProjectUiState
}

/**
 * A project read from its file; null when there is no such file.
 */
fun Result<Project?>.asLoadedProjectUiState(fileName: String): LoadedProjectUiState =
    fold(
        onSuccess = { project -> project?.let { LoadedProjectUiState.Success(it) } ?: LoadedProjectUiState.NotFound },
        onFailure = { LoadedProjectUiState.Error(fileName, it.message ?: it.toString()) },
    )
