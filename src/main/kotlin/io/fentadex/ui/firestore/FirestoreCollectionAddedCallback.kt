/*
 * Wraps a receiver as a two-argument function that passes a collection name and
 * DataTypeToAssociate to FirestoreEditorViewModel.onFirestoreCollectionAdded and returns its
 * FirestoreOperationResult.
 */
package io.fentadex.ui.firestore

import kotlin.jvm.internal.FunctionReferenceImpl

private class FirestoreCollectionAddedCallback(
    receiver: Any,
) : FunctionReferenceImpl(
    2,
    receiver,
    FirestoreEditorViewModel::class.java,
    "onFirestoreCollectionAdded",
    "onFirestoreCollectionAdded\$firestore_editor(Ljava/lang/String;Lio/fentadex/ui/firestore/DataTypeToAssociate;)Lio/fentadex/ui/firestore/FirestoreOperationResult;",
    0,
),
    Function2<String, DataTypeToAssociate, Any?> {
    /**
     * Unlike the Unit-returning callbacks, this one passes the operation result back so the caller
     * can react to failure.
     */
    override fun invoke(name: String, dataTypeToAssociate: DataTypeToAssociate): FirestoreOperationResult =
        (receiver as FirestoreEditorViewModel).onFirestoreCollectionAdded(name, dataTypeToAssociate)
}
