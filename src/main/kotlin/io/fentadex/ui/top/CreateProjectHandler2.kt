/*
 * Wraps the view model's project creation as a two-string function object that only code in this
 * file can use.
 */
package io.fentadex.ui.top

private class CreateProjectHandler2(
    private val viewModel: TopScreenViewModel,
) :
    Function2<@ParameterName(name = "projectName") String, @ParameterName(name = "projectId") String, Unit> {
    override fun invoke(
        projectName: String,
        projectId: String,
    ) {
        viewModel.onCreateProject(projectName, projectId)
    }
}
