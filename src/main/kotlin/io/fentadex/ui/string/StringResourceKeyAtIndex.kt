/*
 * Turns a per-resource key function into an index-based key lookup over items for lazy lists.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.string.StringResource

class StringResourceKeyAtIndex(
    private val key: Function1<StringResource, Any>,
    private val items: List<StringResource>,
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key(items[index])
}
