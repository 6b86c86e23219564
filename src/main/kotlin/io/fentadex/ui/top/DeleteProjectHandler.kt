package io.fentadex.ui.top

/**
 * Deletion is keyed by the project id string, not a Project.
 */
internal class DeleteProjectHandler(
    private val viewModel: TopScreenViewModel,
) : Function1<@ParameterName(name = "projectId") String, Unit> {
    override fun invoke(projectId: String) {
        viewModel.onDeleteProject(projectId)
    }
}
