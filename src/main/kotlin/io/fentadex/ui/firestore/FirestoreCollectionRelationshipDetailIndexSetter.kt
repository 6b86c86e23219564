package io.fentadex.ui.firestore

import androidx.compose.runtime.MutableState

/**
 * Holds one fixed row index, so each row needs its own setter instance.
 */
internal class FirestoreCollectionRelationshipDetailIndexSetter(
    private val index: Int,
    private val indexOfDataFieldToBeDeleted: MutableState<Int?>,
) : (Int) -> Unit {
    // Marks the field at this index for deletion; the passed value is ignored.
    override fun invoke(selectedIndex: Int) {
        indexOfDataFieldToBeDeleted.value = index
    }
}
