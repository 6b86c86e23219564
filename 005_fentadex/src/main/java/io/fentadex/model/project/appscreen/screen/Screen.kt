package io.fentadex.model.project.appscreen.screen

import io.fentadex.model.parameter.ColumnTrait
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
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
)
