/*
 * Applies app-state edits to the project's own mutable appStates list and saves the whole project
 * through ProjectRepository straight after each one. The screen reads that same list, so it
 * updates with each change. States are matched by id throughout.
 */
package io.fentadex.ui.appstate

import io.fentadex.model.datatype.DataTypeDefaultValue
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.state.AppState
import moe.tlaster.precompose.viewmodel.ViewModel

/**
 * Changes the project's app states in place and saves the project after each change.
 */
class AppStateEditorViewModel(
    private val project: Project,
    private val projectRepository: ProjectRepository,
) : ViewModel() {
    fun onAppStateAdded(appState: AppState<*>) {
        project.appStates.add(appState)
        projectRepository.saveProject(project)
    }

    /**
     * Replaces the state of the same id.
     */
    fun onAppStateUpdated(appState: AppState<*>) {
        val index = project.appStates.indexOfFirst { it.id == appState.id }
        // A state no longer in the list is ignored rather than added back, and nothing is saved.
        if (index == -1) return
        project.appStates[index] = appState
        projectRepository.saveProject(project)
    }

    fun onAppStateDeleted(appState: AppState<*>) {
        // Removes every state with that id; an unknown id removes nothing, but the project is
        // still saved.
        project.appStates.removeAll { it.id == appState.id }
        projectRepository.saveProject(project)
    }

    fun onDataTypeListDefaultValueUpdated(
        appState: AppState<*>,
        defaultValue: List<DataTypeDefaultValue>,
    ) {
        // Other kinds have no item list, so the call is ignored.
        if (appState !is AppState.CustomDataTypeListAppState) return
        onAppStateUpdated(appState.copy(defaultValue = defaultValue))
    }
}
