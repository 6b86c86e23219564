package io.fentadex.model.datatype

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * A data class of the built app: a class name and its fields.
 */
@Serializable
data class DataType(
    val id: String = UUID.randomUUID().toString(),
    val className: String,
    val fields: List<DataField> = emptyList(),
)

@Serializable
data class DataField(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val fieldType: FieldType<*>,
)

/**
 * The kind of a field together with its default value.
 */
@Serializable
sealed interface FieldType<T> {
    val defaultValue: T

    @Serializable
    @SerialName("String")
    data class String(override val defaultValue: kotlin.String = "") : FieldType<kotlin.String>

    @Serializable
    @SerialName("Int")
    data class Int(override val defaultValue: kotlin.Int = 0) : FieldType<kotlin.Int>

    @Serializable
    @SerialName("Float")
    data class Float(override val defaultValue: kotlin.Float = 0f) : FieldType<kotlin.Float>

    @Serializable
    @SerialName("Boolean")
    data class Boolean(override val defaultValue: kotlin.Boolean = false) : FieldType<kotlin.Boolean>
}

/**
 * One item of a data type's list value: the text of each field's value, keyed by the field's id.
 */
@Serializable
data class DataTypeDefaultValue(
    val dataTypeId: String,
    val values: Map<String, String> = emptyMap(),
)
