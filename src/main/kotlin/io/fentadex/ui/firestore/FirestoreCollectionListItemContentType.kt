package io.fentadex.ui.firestore

internal class FirestoreCollectionListItemContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Items of this list carry no content type.
    override fun invoke(index: Int): Any? {
        // The lookup is kept so an out-of-range index still throws.
        items[index]
        return null
    }
}
