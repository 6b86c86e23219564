/*
 * Binds one StringResource to the key-update callback, turning a one-argument String handler into
 * a call that also names the resource.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.StringResource

internal class ResourceKeyUpdate(
    private val onUpdateStringResourceKey: Function2<StringResource, String, Unit>,
    private val resource: StringResource,
) : Function1<String, Unit> {
    override operator fun invoke(newKey: String) {
        onUpdateStringResourceKey(resource, newKey)
    }
}
