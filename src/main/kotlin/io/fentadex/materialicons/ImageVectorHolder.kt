/*
 * Ties each icon style enum to one serializable icon type: MaterialIcon maps a style to its enum's
 * entries, and ImageVectorHolderSerializer stores an icon as its class's simple name and entry
 * name joined by a dot, then looks it up again on read. Loading depends on that simple name
 * equalling a MaterialIcon constant, as Filled and Outlined do.
 */
package io.fentadex.materialicons

import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ImageVectorHolderSerializer::class)
sealed interface ImageVectorHolder {
    val imageVector: ImageVector
    val name: String
}

enum class MaterialIcon {
    Outlined,
    Filled,
    Rounded,
    Sharp,
    TwoTone,
    ;

    fun icons(): List<ImageVectorHolder> =
        when (this) {
            Outlined -> io.fentadex.materialicons.Outlined.entries
            Filled -> io.fentadex.materialicons.Filled.entries
            Rounded -> io.fentadex.materialicons.Rounded.entries
            Sharp -> io.fentadex.materialicons.Sharp.entries
            TwoTone -> io.fentadex.materialicons.TwoTone.entries
        }
}

/**
 * Writes an icon as "Style.Name", e.g. "Outlined.Home".
 */
object ImageVectorHolderSerializer : KSerializer<ImageVectorHolder> {
    override val descriptor = PrimitiveSerialDescriptor("ImageVectorHolder", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ImageVectorHolder) = encoder.encodeString("${value::class.simpleName}.${value.name}")

    override fun deserialize(decoder: Decoder): ImageVectorHolder {
        // Destructuring needs at least two parts, so text with no dot throws; any parts after the
        // second are ignored.
        val (style, name) = decoder.decodeString().split(".")
        // An unknown style makes valueOf throw IllegalArgumentException and an unknown name makes
        // first throw NoSuchElementException, so one bad saved icon fails the whole decode.
        return MaterialIcon.valueOf(style).icons().first { it.name == name }
    }
}
