/*
 * Wraps a receiver as a two-argument function that forwards a field index and its new FieldType
 * default value to FirestoreEditorViewModel.onDataFieldDefaultValueUpdated.
 */
package io.fentadex.ui.firestore

import io.fentadex.model.datatype.FieldType
import kotlin.jvm.internal.FunctionReferenceImpl

private class DataFieldDefaultValueUpdatedCallback(
    receiver: Any,
) : FunctionReferenceImpl(
    2,
    receiver,
    FirestoreEditorViewModel::class.java,
    "onDataFieldDefaultValueUpdated",
    "onDataFieldDefaultValueUpdated(ILio/fentadex/model/datatype/FieldType;)V",
    0,
),
    Function2<Int, FieldType<*>, Any?> {
    /**
     * The arity 2, name and signature passed to FunctionReferenceImpl describe this call, so they
     * must change together with it.
     */
    override fun invoke(index: Int, fieldType: FieldType<*>) =
        (receiver as FirestoreEditorViewModel).onDataFieldDefaultValueUpdated(index, fieldType)
}
