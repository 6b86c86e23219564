/*
 * Exposes the view model's value handler as a three-argument function value, forwarding the
 * resource, the locale and the new text unchanged and in that order, with no checks of its own.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.ResourceLocale
import io.fentadex.model.project.string.StringResource

internal class OnUpdateStringResourceValueFunction(
    private val viewModel: StringResourceEditorViewModel,
) : (StringResource, ResourceLocale, String) -> Unit {
    override fun invoke(
        stringResource: StringResource,
        locale: ResourceLocale,
        newValue: String,
    ) {
        viewModel.onUpdateStringResourceValue(
            stringResource,
            locale,
            newValue,
        )
    }
}
