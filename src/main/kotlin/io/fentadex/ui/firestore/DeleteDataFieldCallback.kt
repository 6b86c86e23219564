/*
 * Exposes a view model's onDeleteDataField, bound to one receiver, as a one-argument function
 * value that UI code can pass as a callback.
 */
package io.fentadex.ui.firestore

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards the field index straight to onDeleteDataField, without confirmation.
 */
private class DeleteDataFieldCallback(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    FirestoreEditorViewModel::class.java,
    "onDeleteDataField",
    "onDeleteDataField(I)V",
    0,
),
    Function1<Int, Any?> {
    /**
     * The receiver is cast on every call, so a receiver of another type throws here.
     */
    override fun invoke(index: Int) = (receiver as FirestoreEditorViewModel).onDeleteDataField(index)
}
