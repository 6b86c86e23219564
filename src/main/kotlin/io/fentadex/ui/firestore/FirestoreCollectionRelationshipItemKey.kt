/*
 * Derives an item key from an index and that index's item, via key.
 */
package io.fentadex.ui.firestore

internal class FirestoreCollectionRelationshipItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
