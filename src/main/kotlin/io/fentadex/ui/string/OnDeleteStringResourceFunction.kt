/*
 * Exposes the view model's delete handler as a (StringResource) -> Unit value, forwarding the
 * resource unchanged.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.StringResource

internal class OnDeleteStringResourceFunction(
    private val viewModel: StringResourceEditorViewModel,
) : (StringResource) -> Unit {
    override fun invoke(stringResource: StringResource) {
        viewModel.onDeleteStringResource(stringResource)
    }
}
