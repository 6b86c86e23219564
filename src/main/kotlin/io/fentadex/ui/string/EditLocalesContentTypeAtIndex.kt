/*
 * Adapts a per-locale content-type function to the lazy list's index-based callback by looking up
 * items[index].
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.ResourceLocale

class EditLocalesContentTypeAtIndex(
    private val contentType: Function1<ResourceLocale, Any?>,
    private val items: List<ResourceLocale>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
