/*
 * Wraps onFocusedFirestoreCollectionIndexUpdated, bound to one view model, as a Function1 callback
 * that takes the index of the focused collection.
 */
package io.fentadex.ui.firestore

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to onFocusedFirestoreCollectionIndexUpdated; invoke requires a
 * FirestoreEditorViewModel receiver.
 */
private class FocusedFirestoreCollectionIndexCallback(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    FirestoreEditorViewModel::class.java,
    "onFocusedFirestoreCollectionIndexUpdated",
    "onFocusedFirestoreCollectionIndexUpdated(I)V",
    0,
),
    Function1<Int, Any?> {
    /**
     * The index passes through unchanged, with no range check here, so negative or out-of-range
     * values reach the view model as given.
     */
    override fun invoke(index: Int) =
        (receiver as FirestoreEditorViewModel).onFocusedFirestoreCollectionIndexUpdated(index)
}
