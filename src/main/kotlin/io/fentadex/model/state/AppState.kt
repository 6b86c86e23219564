/*
 * Models the typed values a built app keeps at run time as a sealed family of serializable
 * records, each with a name, a default value and an id. Each record reports its FentaDexType
 * through valueType. The four basic kinds map one to one onto the matching FentaDexType with
 * isList false. The data-type list kind points at a project data type by id and reports a list
 * type. The SerialName on each kind is the tag written in the project file, so changing one stops
 * saved projects from loading.
 */
package io.fentadex.model.state

import io.fentadex.model.datatype.DataTypeDefaultValue
import io.fentadex.model.type.FentaDexType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * A named value that the built app keeps while it runs, starting from its default value.
 */
@Serializable
sealed interface AppState<T> {
    /**
     * Each new state gets a random UUID by default; the editor finds states to replace or delete
     * by this id, not by name, so a rename keeps the state's identity.
     */
    val id: String
    val name: String
    val defaultValue: T

    fun valueType(): FentaDexType

    @Serializable
    @SerialName("StringAppState")
    data class StringAppState(
        override val name: String,
        override val defaultValue: String = "",
        override val id: String = UUID.randomUUID().toString(),
    ) : AppState<String> {
        override fun valueType() = FentaDexType.StringType()
    }

    @Serializable
    @SerialName("IntAppState")
    data class IntAppState(
        override val name: String,
        override val defaultValue: Int = 0,
        override val id: String = UUID.randomUUID().toString(),
    ) : AppState<Int> {
        override fun valueType() = FentaDexType.IntType()
    }

    @Serializable
    @SerialName("FloatAppState")
    data class FloatAppState(
        override val name: String,
        override val defaultValue: Float = 0f,
        override val id: String = UUID.randomUUID().toString(),
    ) : AppState<Float> {
        override fun valueType() = FentaDexType.FloatType()
    }

    @Serializable
    @SerialName("BooleanAppState")
    data class BooleanAppState(
        override val name: String,
        override val defaultValue: Boolean = false,
        override val id: String = UUID.randomUUID().toString(),
    ) : AppState<Boolean> {
        override fun valueType() = FentaDexType.BooleanType()
    }

    /**
     * A list of items of a project data type.
     */
    @Serializable
    @SerialName("CustomDataTypeListAppState")
    data class CustomDataTypeListAppState(
        override val name: String,
        val dataTypeId: String,
        override val defaultValue: List<DataTypeDefaultValue> = emptyList(),
        override val id: String = UUID.randomUUID().toString(),
    ) : AppState<List<DataTypeDefaultValue>> {
        /**
         * Only the id is stored; if no project data type has it any more, the display name falls
         * back to "List<?>".
         */
        override fun valueType() = FentaDexType.CustomDataType(dataTypeId, isList = true)
    }
}
