/*
 * Adapts a per-resource content-type function to the lazy list's index-based callback by looking
 * up items[index].
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.StringResource

class StringResourceContentTypeAtIndex(
    private val contentType: Function1<StringResource, Any?>,
    private val items: List<StringResource>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
