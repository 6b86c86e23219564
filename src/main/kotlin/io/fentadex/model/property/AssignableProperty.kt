package io.fentadex.model.property

import io.fentadex.model.project.Project
import io.fentadex.model.type.FentaDexType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A value given to a parameter of a node: a value typed in, or one read from an app state.
 */
@Serializable
sealed interface AssignableProperty {
    /**
     * The type of the value; null when it reads from an app state that no longer exists.
     */
    fun valueType(project: Project): FentaDexType?

    fun displayText(project: Project): String
}

@Serializable
sealed interface StringProperty : AssignableProperty {
    @Serializable
    @SerialName("StringIntrinsicValue")
    data class StringIntrinsicValue(val value: String = "") : StringProperty {
        override fun valueType(project: Project) = FentaDexType.StringType()

        override fun displayText(project: Project) = value
    }
}

@Serializable
sealed interface IntProperty : AssignableProperty {
    @Serializable
    @SerialName("IntIntrinsicValue")
    data class IntIntrinsicValue(val value: Int = 0) : IntProperty {
        override fun valueType(project: Project) = FentaDexType.IntType()

        override fun displayText(project: Project) = value.toString()
    }
}

@Serializable
sealed interface FloatProperty : AssignableProperty {
    @Serializable
    @SerialName("FloatIntrinsicValue")
    data class FloatIntrinsicValue(val value: Float = 0f) : FloatProperty {
        override fun valueType(project: Project) = FentaDexType.FloatType()

        override fun displayText(project: Project) = value.toString()
    }
}

@Serializable
sealed interface BooleanProperty : AssignableProperty {
    @Serializable
    @SerialName("BooleanIntrinsicValue")
    data class BooleanIntrinsicValue(val value: Boolean = false) : BooleanProperty {
        override fun valueType(project: Project) = FentaDexType.BooleanType()

        override fun displayText(project: Project) = value.toString()
    }
}

/**
 * Reads the current value of the app state with the given id.
 */
@Serializable
@SerialName("ValueFromState")
data class ValueFromState(val readFromStateId: String) : AssignableProperty {
    override fun valueType(project: Project) = project.findAppStateOrNull(readFromStateId)?.valueType()

    override fun displayText(project: Project) =
        project.findAppStateOrNull(readFromStateId)?.let { "[${it.name}]" } ?: "[missing state]"
}

/**
 * The value of this type written as text, or null when the text isn't one.
 */
fun FentaDexType.intrinsicValueOf(text: String): AssignableProperty? =
    when (this) {
        is FentaDexType.IntType -> text.toIntOrNull()?.let { IntProperty.IntIntrinsicValue(it) }
        is FentaDexType.FloatType -> text.toFloatOrNull()?.let { FloatProperty.FloatIntrinsicValue(it) }
        is FentaDexType.BooleanType -> text.toBooleanStrictOrNull()?.let { BooleanProperty.BooleanIntrinsicValue(it) }
        else -> StringProperty.StringIntrinsicValue(text)
    }
