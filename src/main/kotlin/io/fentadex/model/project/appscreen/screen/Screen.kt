package io.fentadex.model.project.appscreen.screen

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.fentadex.model.parameter.CanvasEditable
import io.fentadex.model.parameter.ColumnTrait
import io.fentadex.model.parameter.ParameterWrapper
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.serializer.SnapshotStateListSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * One screen of the app; its content is the tree under rootNode, a Column.
 */
@Serializable
data class Screen(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val rootNode: ComposeNode = ComposeNode(trait = ColumnTrait()),
    @Serializable(with = SnapshotStateListSerializer::class)
    override val parameters: SnapshotStateList<ParameterWrapper> = mutableStateListOf(),
) : CanvasEditable {
    fun findNode(id: String?): ComposeNode? = rootNode.allChildren().firstOrNull { it.id == id }

    /**
     * Adds node into target when it is a container, else beside it; into the root without target.
     */
    fun addNode(node: ComposeNode, target: ComposeNode? = null) {
        val nodes = rootNode.allChildren()
        val container = target?.takeIf { it.trait.value.isContainer() && it in nodes }
            ?: nodes.firstOrNull { target in it.children }
            ?: rootNode
        container.children.add(node)
    }
}
