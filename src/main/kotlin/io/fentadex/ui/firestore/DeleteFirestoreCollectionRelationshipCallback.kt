/*
 * Wraps a receiver as a no-argument function that calls
 * FirestoreEditorViewModel.onDeleteFirestoreCollectionRelationship.
 */
package io.fentadex.ui.firestore

import kotlin.jvm.internal.FunctionReferenceImpl

private class DeleteFirestoreCollectionRelationshipCallback(
    receiver: Any,
) : FunctionReferenceImpl(
    0,
    receiver,
    FirestoreEditorViewModel::class.java,
    "onDeleteFirestoreCollectionRelationship",
    "onDeleteFirestoreCollectionRelationship()V",
    0,
),
    Function0<Any?> {
    /**
     * Casting receiver throws ClassCastException unless a FirestoreEditorViewModel was passed in.
     */
    override fun invoke() =
        (receiver as FirestoreEditorViewModel).onDeleteFirestoreCollectionRelationship()
}
