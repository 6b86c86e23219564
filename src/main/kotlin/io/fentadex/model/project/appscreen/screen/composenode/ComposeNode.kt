package io.fentadex.model.project.appscreen.screen.composenode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.fentadex.model.action.Action
import io.fentadex.model.modifier.ModifierWrapper
import io.fentadex.model.parameter.ComposeTrait
import io.fentadex.model.serializer.MutableStateSerializer
import io.fentadex.model.serializer.SnapshotStateListSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * A node of a screen's tree: what it is (its trait) and the nodes it holds.
 */
@Serializable
class ComposeNode(
    val id: String = UUID.randomUUID().toString(),
    @Serializable(with = MutableStateSerializer::class)
    val trait: MutableState<ComposeTrait>,
    @Serializable(with = SnapshotStateListSerializer::class)
    val children: SnapshotStateList<ComposeNode> = mutableStateListOf(),
    @Serializable(with = SnapshotStateListSerializer::class)
    val modifiers: SnapshotStateList<ModifierWrapper> = mutableStateListOf(),
    /** Run on a click, for nodes that take one (drawer items, tabs). */
    @Serializable(with = MutableStateSerializer::class)
    val action: MutableState<Action?> = mutableStateOf(null),
) {
    constructor(trait: ComposeTrait) : this(trait = mutableStateOf(trait))

    fun allChildren(): List<ComposeNode> = listOf(this) + children.flatMap { it.allChildren() }

    /**
     * Replaces the modifier at index; it keeps the visibility of the one it replaces.
     */
    fun updateModifierAt(index: Int, modifierWrapper: ModifierWrapper) {
        modifiers[index] = modifierWrapper.withVisible(modifiers[index].visible)
    }

    fun toggleModifierVisibilityAt(index: Int) {
        modifiers[index] = modifiers[index].let { it.withVisible(!it.visible) }
    }
}
