/*
 * Defines the serializable modifiers a node can carry, each a data class stored under its
 * SerialName with a visible flag. withVisible copies a modifier with only the flag changed, and
 * ComposeNode relies on it both to toggle visibility and to keep the old flag when a modifier at
 * an index is replaced. Dp values are written through DpSerializer.
 */
package io.fentadex.model.modifier

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.fentadex.model.serializer.DpSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A modifier of a node; the canvas leaves off one that isn't visible.
 */
@Serializable
sealed interface ModifierWrapper {
    val visible: Boolean

    fun withVisible(visible: Boolean): ModifierWrapper

    /**
     * Unqualified class name, so a Height gives "Height"; it is empty when the class has no simple
     * name.
     */
    fun displayName(): String = this::class.simpleName.orEmpty()

    /**
     * Dp.Unspecified as the default leaves the height unset rather than zero.
     */
    @Serializable
    @SerialName("Height")
    data class Height(
        @Serializable(with = DpSerializer::class)
        val height: Dp = Dp.Unspecified,
        override val visible: Boolean = true,
    ) : ModifierWrapper {
        override fun withVisible(visible: Boolean) = copy(visible = visible)
    }

    @Serializable
    @SerialName("HorizontalScroll")
    data class HorizontalScroll(
        override val visible: Boolean = true,
    ) : ModifierWrapper {
        override fun withVisible(visible: Boolean) = copy(visible = visible)
    }

    /**
     * Both axes default to 0.dp, unlike Height and Size, so a newly added Offset moves nothing.
     */
    @Serializable
    @SerialName("Offset")
    data class Offset(
        @Serializable(with = DpSerializer::class)
        val x: Dp = 0.dp,
        @Serializable(with = DpSerializer::class)
        val y: Dp = 0.dp,
        override val visible: Boolean = true,
    ) : ModifierWrapper {
        override fun withVisible(visible: Boolean) = copy(visible = visible)
    }

    @Serializable
    @SerialName("Size")
    data class Size(
        @Serializable(with = DpSerializer::class)
        val width: Dp = Dp.Unspecified,
        @Serializable(with = DpSerializer::class)
        val height: Dp = Dp.Unspecified,
        override val visible: Boolean = true,
    ) : ModifierWrapper {
        override fun withVisible(visible: Boolean) = copy(visible = visible)
    }

    companion object {
        /**
         * One default instance of each of the four kinds, in a fixed order; a new kind is listed
         * only once it is added here.
         */
        fun entries(): List<ModifierWrapper> = listOf(Height(), HorizontalScroll(), Offset(), Size())
    }
}
