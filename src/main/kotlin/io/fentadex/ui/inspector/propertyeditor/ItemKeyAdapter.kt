package io.fentadex.ui.inspector.propertyeditor

/**
 * Maps an index to the key of the item at that index in [items].
 */
class ItemKeyAdapter(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * index must be within items, or the list lookup throws.
     */
    override fun invoke(index: Int) = key(items[index])
}
