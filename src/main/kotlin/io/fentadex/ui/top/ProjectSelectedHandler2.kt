/*
 * File-private function object that passes a selected project to the view model.
 */
package io.fentadex.ui.top

import io.fentadex.model.project.Project

private class ProjectSelectedHandler2(
    private val viewModel: TopScreenViewModel,
) : Function1<Project, Unit> {
    override fun invoke(project: Project) {
        viewModel.onProjectSelected(project)
    }
}
