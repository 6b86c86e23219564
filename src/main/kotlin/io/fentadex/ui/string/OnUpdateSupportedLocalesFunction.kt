/*
 * Exposes the view model's supported-locales handler as a function value, passing the whole new
 * locale list through in one call.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.ResourceLocale

internal class OnUpdateSupportedLocalesFunction(
    private val viewModel: StringResourceEditorViewModel,
) : (List<ResourceLocale>) -> Unit {
    override fun invoke(locales: List<ResourceLocale>) {
        viewModel.onUpdateSupportedLocales(locales)
    }
}
