/*
 * Turns a per-locale key function into an index-based key lookup over items for lazy lists.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.ResourceLocale

class EditLocalesKeyAtIndex(
    private val key: Function1<ResourceLocale, Any>,
    private val items: List<ResourceLocale>,
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key(items[index])
}
