package io.fentadex.ui.top

/**
 * Deletion is keyed by a plain name string, not a Project.
 */
private class DeleteProjectHandler2(
    private val viewModel: TopScreenViewModel,
) : Function1<@ParameterName(name = "name") String, Unit> {
    override fun invoke(name: String) {
        viewModel.onDeleteProject(name)
    }
}
