/*
 * Lists a node's modifiers, each in the editor for its kind, under a header with an add menu.
 * Adding, toggling visibility and removing go through ComposeNodeCallbacks with the node and, for
 * existing modifiers, their position in node.modifiers; the only local state is whether the add
 * menu is open. ModifierInspectorContainer supplies the shared header of name, visibility toggle
 * and remove button above each editor's own content.
 */
package io.fentadex.ui.inspector.modifier

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.model.modifier.ModifierWrapper
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.ui.icon.FentaDexIcon

@Composable
fun ModifiersInspector(
    node: ComposeNode,
    composeNodeCallbacks: ComposeNodeCallbacks,
) {
    var menuOpen by remember { mutableStateOf(false) }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Modifiers", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(start = 8.dp))
            Spacer(Modifier.weight(1f))
            // The Box anchors the dropdown menu to the add button.
            Box {
                IconButton(onClick = { menuOpen = true }) {
                    FentaDexIcon(Icons.Outlined.Add, contentDescription = "Add modifier")
                }
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    // Each item closes the menu and then adds that wrapper to the node.
                    ModifierWrapper.entries().forEach { wrapper ->
                        DropdownMenuItem(
                            text = { Text(wrapper.displayName()) },
                            onClick = {
                                menuOpen = false
                                composeNodeCallbacks.onModifierAdded(node, wrapper)
                            },
                        )
                    }
                }
            }
        }
        // Modifiers are addressed by position, so the same kind can appear more than once: two
        // Size entries at 0 and 2 each get their own editor and toggle.
        node.modifiers.forEachIndexed { index, wrapper ->
            val onVisibilityToggleClicked = { composeNodeCallbacks.onModifierVisibilityToggledAt(node, index) }
            when (wrapper) {
                is ModifierWrapper.Height -> HeightModifierInspector(node, wrapper, index, composeNodeCallbacks, onVisibilityToggleClicked)
                is ModifierWrapper.HorizontalScroll ->
                    HorizontalScrollModifierInspector(node, wrapper, index, composeNodeCallbacks, onVisibilityToggleClicked)
                is ModifierWrapper.Offset -> OffsetModifierInspector(node, wrapper, index, composeNodeCallbacks, onVisibilityToggleClicked)
                is ModifierWrapper.Size -> SizeModifierInspector(node, wrapper, index, composeNodeCallbacks, onVisibilityToggleClicked)
            }
        }
    }
}

/**
 * Wraps one modifier's editor; removal uses modifierIndex through the callbacks, while the
 * visibility action is whatever the caller passes.
 */
@Composable
fun ModifierInspectorContainer(
    node: ComposeNode,
    modifierWrapper: ModifierWrapper,
    modifierIndex: Int,
    composeNodeCallbacks: ComposeNodeCallbacks,
    onVisibilityToggleClicked: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier.padding(vertical = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 fills the spare width, pushing both buttons to the row's end.
            Text(modifierWrapper.displayName(), modifier = Modifier.padding(start = 8.dp).weight(1f))
            IconButton(onClick = onVisibilityToggleClicked) {
                // Icon and description follow the current state: for a visible modifier the
                // Visibility icon shows and the description reads "Hide" plus its display name.
                FentaDexIcon(
                    if (modifierWrapper.visible) Icons.Outlined.Visibility else Icons.Outlined.VisibilityOff,
                    contentDescription = "${if (modifierWrapper.visible) "Hide" else "Show"} ${modifierWrapper.displayName()}",
                )
            }
            IconButton(onClick = { composeNodeCallbacks.onModifierRemovedAt(node, modifierIndex) }) {
                FentaDexIcon(Icons.Outlined.Close, contentDescription = "Remove ${modifierWrapper.displayName()}")
            }
        }
        // The kind-specific editor goes below the header.
        content()
    }
}
