package io.fentadex.model.parameter

import androidx.compose.runtime.snapshots.SnapshotStateList
import io.fentadex.model.property.AssignableProperty
import io.fentadex.model.type.FentaDexType
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * A parameter of a screen or a component, with the value it takes when none is passed.
 */
@Serializable
data class ParameterWrapper(
    val name: String,
    val type: FentaDexType,
    val defaultValueAsAssignableProperty: AssignableProperty,
    val id: String = UUID.randomUUID().toString(),
)

/**
 * What the canvas edits and what takes parameters: a screen or a component.
 */
interface CanvasEditable {
    val parameters: SnapshotStateList<ParameterWrapper>
}
