/*
 * Exposes the view model's description handler as a two-argument function value, forwarding the
 * resource and its new description unchanged and in that order.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.StringResource

internal class OnUpdateStringResourceDescriptionFunction(
    private val viewModel: StringResourceEditorViewModel,
) : (StringResource, String) -> Unit {
    override fun invoke(
        stringResource: StringResource,
        newDescription: String,
    ) {
        viewModel.onUpdateStringResourceDescription(
            stringResource,
            newDescription,
        )
    }
}
