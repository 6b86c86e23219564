/*
 * Binds one StringResource to the value-update callback, so per-locale editors pass only the
 * locale and new text, and the callback still receives all three arguments.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.ResourceLocale
import io.fentadex.model.project.string.StringResource

internal class ResourceLocaleValueUpdate(
    private val onUpdateStringResourceValue: Function3<StringResource, ResourceLocale, String, Unit>,
    private val resource: StringResource,
) : Function2<ResourceLocale, String, Unit> {
    override operator fun invoke(
        locale: ResourceLocale,
        value: String,
    ) {
        onUpdateStringResourceValue(resource, locale, value)
    }
}
