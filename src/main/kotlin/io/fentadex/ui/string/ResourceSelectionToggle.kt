/*
 * Selection callback for one string resource: true adds it to the shared selected set and false
 * removes it. The set is replaced rather than mutated, so the state change is observed.
 */
package io.fentadex.ui.string

import androidx.compose.runtime.MutableState
import io.fentadex.model.project.string.StringResource

internal class ResourceSelectionToggle(
    private val resource: StringResource,
    private val selectedResources: MutableState<Set<StringResource>>,
) : Function1<Boolean, Unit> {
    override operator fun invoke(selected: Boolean) {
        selectedResources.value =
            if (selected) {
                selectedResources.value + resource
            } else {
                selectedResources.value - resource
            }
    }
}
