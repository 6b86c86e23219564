/*
 * Wraps a receiver as a two-argument function that forwards a field index and new name to
 * FirestoreEditorViewModel.onDataFieldNameUpdated.
 */
package io.fentadex.ui.firestore

import kotlin.jvm.internal.FunctionReferenceImpl

private class DataFieldNameUpdatedCallback(
    receiver: Any,
) : FunctionReferenceImpl(
    2,
    receiver,
    FirestoreEditorViewModel::class.java,
    "onDataFieldNameUpdated",
    "onDataFieldNameUpdated(ILjava/lang/String;)V",
    0,
),
    Function2<Int, String, Any?> {
    /**
     * Casting receiver throws ClassCastException unless a FirestoreEditorViewModel was passed in.
     */
    override fun invoke(index: Int, name: String) =
        (receiver as FirestoreEditorViewModel).onDataFieldNameUpdated(index, name)
}
