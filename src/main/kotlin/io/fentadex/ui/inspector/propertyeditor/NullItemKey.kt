package io.fentadex.ui.inspector.propertyeditor

/**
 * Lambda that returns null for every item.
 */
object NullItemKey : (Any?) -> Void? {
    /**
     * Gives no item a key of its own, so keys stay position-based.
     */
    override fun invoke(item: Any?): Void? = null
}
