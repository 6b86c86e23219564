/*
 * Wraps the view model's project creation as a function object that takes two strings.
 */
package io.fentadex.ui.top

internal class CreateProjectHandler(
    private val viewModel: TopScreenViewModel,
) :
    Function2<@ParameterName(name = "projectName") String, @ParameterName(name = "projectId") String, Unit> {
    override fun invoke(
        projectName: String,
        projectId: String,
    ) {
        // Both parameters are Strings, so a caller that swaps name and id still compiles.
        viewModel.onCreateProject(projectName, projectId)
    }
}
