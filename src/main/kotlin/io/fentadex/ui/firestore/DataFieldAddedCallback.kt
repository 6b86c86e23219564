/*
 * Wraps a receiver as a one-argument function that forwards each DataField to
 * FirestoreEditorViewModel.onDataFieldAdded.
 */
package io.fentadex.ui.firestore

import io.fentadex.model.datatype.DataField
import kotlin.jvm.internal.FunctionReferenceImpl

private class DataFieldAddedCallback(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    FirestoreEditorViewModel::class.java,
    "onDataFieldAdded",
    "onDataFieldAdded(Lio/fentadex/model/datatype/DataField;)V",
    0,
),
    Function1<DataField, Any?> {
    /**
     * Casting receiver throws ClassCastException if the constructor got anything other than a
     * FirestoreEditorViewModel.
     */
    override fun invoke(dataField: DataField) =
        (receiver as FirestoreEditorViewModel).onDataFieldAdded(dataField)
}
