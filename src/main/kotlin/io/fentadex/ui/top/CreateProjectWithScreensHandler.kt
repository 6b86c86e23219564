/*
 * Exposes the view model's create-with-screens action as a function of a project and a screen
 * list, and passes both on unchanged.
 */
package io.fentadex.ui.top

import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.Screen

internal class CreateProjectWithScreensHandler(
    private val viewModel: TopScreenViewModel,
) : Function2<Project, List<Screen>, Unit> {
    override fun invoke(
        project: Project,
        screens: List<Screen>,
    ) {
        viewModel.onCreateProjectWithScreens(project, screens)
    }
}
