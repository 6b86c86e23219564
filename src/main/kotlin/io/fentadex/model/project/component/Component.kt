package io.fentadex.model.project.component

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
 * A reusable tree of nodes, placed on screens through ComponentTrait nodes.
 */
@Serializable
class Component(
    val name: String,
    val id: String = UUID.randomUUID().toString(),
    val rootNode: ComposeNode = ComposeNode(trait = ColumnTrait()),
    @Serializable(with = SnapshotStateListSerializer::class)
    override val parameters: SnapshotStateList<ParameterWrapper> = mutableStateListOf(),
) : CanvasEditable
