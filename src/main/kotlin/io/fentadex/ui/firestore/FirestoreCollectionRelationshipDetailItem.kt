/*
 * Builds the per-row content lambda for a lazy list of DataField items. Each row looks up its
 * field by index and renders DataTypeDetailFieldRow with the name and default-value update
 * callbacks from FirestoreCollectionScreenCallbacks. A row does not delete anything itself; its
 * deletion callback only records the row's index in the shared indexOfDataFieldToBeDeleted state.
 */
package io.fentadex.ui.firestore

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import io.fentadex.model.datatype.DataField
import io.fentadex.ui.datatype.DataTypeDetailFieldRow

/**
 * The lambda indexes items directly, so index must be below items.size or it throws; a list of 3
 * fields accepts indices 0 to 2.
 */
@Composable
internal fun FirestoreCollectionRelationshipDetailItem(
    items: List<DataField>,
    callbacks: FirestoreCollectionScreenCallbacks,
    indexOfDataFieldToBeDeleted: MutableState<Int?>,
): @Composable LazyItemScope.(index: Int) -> Unit =
    { index ->
        val field = items[index]
        // Marks the field at this index as the one to delete; recreated when the index changes
        val fieldDeletionRequested: (Int) -> Unit = remember(index) {
            { indexOfDataFieldToBeDeleted.value = index }
        }
        DataTypeDetailFieldRow(
            field,
            index,
            callbacks.onDataFieldNameUpdated,
            callbacks.onDataFieldDefaultValueUpdated,
            fieldDeletionRequested,
        )
    }
