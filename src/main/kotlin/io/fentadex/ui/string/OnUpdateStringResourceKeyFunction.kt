/*
 * Exposes the view model's key-rename handler as a function value that takes a resource and its
 * new key and forwards both in order.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.StringResource

internal class OnUpdateStringResourceKeyFunction(
    private val viewModel: StringResourceEditorViewModel,
) : (StringResource, String) -> Unit {
    override fun invoke(
        stringResource: StringResource,
        newKey: String,
    ) {
        viewModel.onUpdateStringResourceKey(
            stringResource,
            newKey,
        )
    }
}
