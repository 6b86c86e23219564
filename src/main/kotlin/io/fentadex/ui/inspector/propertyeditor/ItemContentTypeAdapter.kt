package io.fentadex.ui.inspector.propertyeditor

/**
 * Maps an index to the content type of the item at that index in [items].
 */
class ItemContentTypeAdapter(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Equal results share a content type; index must be within items.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
