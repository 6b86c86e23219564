/*
 * Stores a Compose Dp as the text of its float value and parses it back, so values such as NaN
 * survive a JSON round trip.
 */
package io.fentadex.model.serializer

import androidx.compose.ui.unit.Dp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a Dp as text, as JSON numbers can't hold Dp.Unspecified (NaN).
 */
object DpSerializer : KSerializer<Dp> {
    override val descriptor = PrimitiveSerialDescriptor("Dp", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Dp) = encoder.encodeString(value.value.toString())

    /**
     * Float parsing accepts "NaN", which restores Dp.Unspecified; text that is not a float throws
     * NumberFormatException.
     */
    override fun deserialize(decoder: Decoder) = Dp(decoder.decodeString().toFloat())
}
