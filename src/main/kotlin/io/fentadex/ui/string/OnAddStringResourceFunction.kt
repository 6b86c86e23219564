/*
 * Passes key, description and default value, in that order, to the view model's add handler as a
 * plain function value.
 */
package io.fentadex.ui.string

internal class OnAddStringResourceFunction(
    private val viewModel: StringResourceEditorViewModel,
) : (String, String, String) -> Unit {
    override fun invoke(
        key: String,
        description: String,
        defaultValue: String,
    ) {
        viewModel.onAddStringResource(
            key,
            description,
            defaultValue,
        )
    }
}
