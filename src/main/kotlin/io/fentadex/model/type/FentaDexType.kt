/*
 * Describes value types as a sealed, serializable set: four basic kinds plus a project data type
 * referred to by id, and any of them can be a list through isList. displayName turns a type into
 * the label shown in editors, and the shared listName helper makes lists read as List<...>. Only
 * the data-type kind needs the project, to look up its class name.
 */
package io.fentadex.model.type

import io.fentadex.model.project.Project
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type of a value in a built app: of a property, an app state or a parameter.
 */
@Serializable
sealed interface FentaDexType {
    val isList: Boolean

    fun displayName(project: Project): String

    @Serializable
    @SerialName("StringType")
    data class StringType(override val isList: Boolean = false) : FentaDexType {
        override fun displayName(project: Project) = listName("String")
    }

    @Serializable
    @SerialName("IntType")
    data class IntType(override val isList: Boolean = false) : FentaDexType {
        override fun displayName(project: Project) = listName("Int")
    }

    @Serializable
    @SerialName("FloatType")
    data class FloatType(override val isList: Boolean = false) : FentaDexType {
        override fun displayName(project: Project) = listName("Float")
    }

    @Serializable
    @SerialName("BooleanType")
    data class BooleanType(override val isList: Boolean = false) : FentaDexType {
        override fun displayName(project: Project) = listName("Boolean")
    }

    /**
     * A data type of the project, found by its id.
     */
    @Serializable
    @SerialName("CustomDataType")
    data class CustomDataType(
        val dataTypeId: String,
        override val isList: Boolean = false,
    ) : FentaDexType {
        /**
         * The class name is looked up on every call, so a renamed data type shows its new name at
         * once; an id with no match gives "?", for example "List<?>" for a list.
         */
        override fun displayName(project: Project) =
            listName(project.dataTypes.firstOrNull { it.id == dataTypeId }?.className ?: "?")
    }
}

/**
 * For example, IntType(isList = true) gives "List<Int>" and IntType() gives "Int".
 */
private fun FentaDexType.listName(name: String) = if (isList) "List<$name>" else name
