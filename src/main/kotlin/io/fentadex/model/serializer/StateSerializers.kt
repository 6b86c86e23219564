/*
 * Adapts Compose state holders to kotlinx.serialization by handing the work to the serializer of
 * what they hold. A MutableState is written as its value and a SnapshotStateList as an ordinary
 * list. On reading, a new state holder is built around the decoded value, so model classes can
 * keep observable fields while the saved JSON shows no trace of them.
 */
package io.fentadex.model.serializer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a MutableState as its value alone, so the project file holds plain values.
 */
class MutableStateSerializer<T>(
    private val valueSerializer: KSerializer<T>,
) : KSerializer<MutableState<T>> {
    /**
     * Reusing the value's descriptor makes the wrapper invisible in the format: the JSON shape is
     * exactly that of T.
     */
    override val descriptor: SerialDescriptor = valueSerializer.descriptor

    override fun serialize(encoder: Encoder, value: MutableState<T>) = valueSerializer.serialize(encoder, value.value)

    /**
     * Each decode makes a new state object, so anything observing an earlier instance does not see
     * the loaded value.
     */
    override fun deserialize(decoder: Decoder): MutableState<T> = mutableStateOf(valueSerializer.deserialize(decoder))
}

/**
 * Writes a SnapshotStateList as a plain list.
 */
class SnapshotStateListSerializer<T>(
    elementSerializer: KSerializer<T>,
) : KSerializer<SnapshotStateList<T>> {
    private val listSerializer = ListSerializer(elementSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    /**
     * toList takes a plain copy of the current elements before encoding.
     */
    override fun serialize(encoder: Encoder, value: SnapshotStateList<T>) = listSerializer.serialize(encoder, value.toList())

    /**
     * The list is decoded as a plain list first, then copied into a new snapshot list.
     */
    override fun deserialize(decoder: Decoder): SnapshotStateList<T> =
        mutableStateListOf<T>().apply { addAll(listSerializer.deserialize(decoder)) }
}
