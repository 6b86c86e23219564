/*
 * Bundles the handlers a collection row needs, each taking the item's index, as one value passed
 * down the list.
 */
package io.fentadex.ui.firestore

import io.fentadex.model.datatype.FieldType

data class FirestoreCollectionScreenCallbacks(
    val onFocusedFirestoreCollectionIndexUpdated: (Int) -> Unit,
    val onDataFieldNameUpdated: (Int, String) -> Unit,
    val onDataFieldDefaultValueUpdated: (Int, FieldType<*>) -> Unit,
)
