/*
 * Keeps the top screen's state in a StateFlow that holds either the list of stored projects or one
 * selected project. Creating or deleting a project writes through the ProjectRepository and then
 * rereads every project file, so the list is rebuilt from storage after each change. Selecting a
 * project replaces the list with that project, and going back rereads the list.
 */
package io.fentadex.ui.top

import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.project.asLoadedProjectUiState
import io.fentadex.model.project.appscreen.screen.Screen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import moe.tlaster.precompose.viewmodel.ViewModel

class TopScreenViewModel(
    val projectRepository: ProjectRepository = ProjectRepository(),
) : ViewModel() {
    private val _projectUiState = MutableStateFlow<ProjectUiState>(ProjectUiState.HasNotSelected.ProjectListLoading)
    val projectUiState: StateFlow<ProjectUiState> = _projectUiState.asStateFlow()

    /**
     * Runs after both fields above are set, because Kotlin runs initializers in declaration order.
     * The load is synchronous, so the loading state is replaced before construction ends.
     */
    init {
        loadProjectList()
    }

    fun onCreateProject(projectName: String, projectId: String) {
        projectRepository.saveProject(Project(id = projectId, name = projectName))
        loadProjectList()
    }

    /**
     * Saves a project made elsewhere (by the assistant) together with its first screens.
     */
    fun onCreateProjectWithScreens(project: Project, screens: List<Screen>) {
        // Screens are checked only against those the project already holds. With ids a and b
        // present, screens a and c add just c.
        screens.filter { screen -> project.screenHolder.screens.none { it.id == screen.id } }
            .let { project.screenHolder.screens.addAll(it) }
        projectRepository.saveProject(project)
        loadProjectList()
    }

    fun onDeleteProject(projectId: String) {
        projectRepository.deleteProject(projectId)
        loadProjectList()
    }

    fun onProjectSelected(project: Project) {
        _projectUiState.value = ProjectUiState.Selected(project)
    }

    fun onBackToProjectList() {
        loadProjectList()
    }

    /**
     * Reads every stored file name and loads each file, keeping the file name beside each load
     * result.
     */
    private fun loadProjectList() {
        _projectUiState.value =
            ProjectUiState.HasNotSelected.ProjectListLoaded(
                projectRepository.loadProjectFileNames().map { fileName ->
                    projectRepository.loadProject(fileName).asLoadedProjectUiState(fileName)
                },
            )
    }
}
