/*
 * Exposes the view model's default-locale handler as a (ResourceLocale) -> Unit value, passing the
 * locale straight through.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.ResourceLocale

internal class OnUpdateDefaultLocaleFunction(
    private val viewModel: StringResourceEditorViewModel,
) : (ResourceLocale) -> Unit {
    override fun invoke(locale: ResourceLocale) {
        viewModel.onUpdateDefaultLocale(locale)
    }
}
