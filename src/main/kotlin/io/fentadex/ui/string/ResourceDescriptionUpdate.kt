/*
 * Binds one StringResource to the description-update callback, so a single-String change handler
 * can forward each edit along with that resource.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.StringResource

internal class ResourceDescriptionUpdate(
    private val onUpdateStringResourceDescription: Function2<StringResource, String, Unit>,
    private val resource: StringResource,
) : Function1<String, Unit> {
    override operator fun invoke(newDescription: String) {
        onUpdateStringResourceDescription(resource, newDescription)
    }
}
