/*
 * Shows the editors for a dropdown node's trait: one for its item list and one for its label. Each
 * edit or reset copies the current trait with one field changed and passes the copy to
 * onTraitUpdated, so the trait is never changed in place. The parent decides what happens with the
 * new trait.
 */
package io.fentadex.ui.inspector.parameter

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.List
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.fentadex.model.parameter.DropdownTrait
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.model.property.StringProperty
import io.fentadex.model.type.FentaDexType
import io.fentadex.ui.modifier.hoverOverlay
import io.fentadex.ui.propertyeditor.AssignableEditableTextPropertyEditor

@Composable
fun DropdownParamsInspector(
    project: Project,
    node: ComposeNode,
    composeNodeCallbacks: ComposeNodeCallbacks,
) {
    // The cast throws if the node's trait is not a DropdownTrait, so callers must only pass
    // dropdown nodes. Every lambda below copies from this one snapshot.
    val trait = node.trait.value as DropdownTrait
    Column {
        // Accepts only a list-of-strings type; a reset sets items to null rather than to an empty
        // value.
        AssignableEditableTextPropertyEditor(
            project = project,
            node = node,
            onValueChanged = { property, _ ->
                composeNodeCallbacks.onTraitUpdated(node, trait.copy(items = property))
            },
            modifier = Modifier.hoverOverlay(),
            acceptableType = FentaDexType.StringType(isList = true),
            label = "items",
            initialProperty = trait.items,
            leadingIcon = DropdownParamsInspectorComposables.itemsIcon,
            onValueReset = {
                composeNodeCallbacks.onTraitUpdated(node, trait.copy(items = null))
            },
            singleLine = true,
        )

        // A reset puts a fresh StringIntrinsicValue here instead of null, unlike the items reset
        // above.
        AssignableEditableTextPropertyEditor(
            project = project,
            node = node,
            onValueChanged = { property, _ ->
                composeNodeCallbacks.onTraitUpdated(node, trait.copy(label = property))
            },
            modifier = Modifier.hoverOverlay(),
            acceptableType = FentaDexType.StringType(),
            label = "label",
            initialProperty = trait.label,
            onValueReset = {
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    trait.copy(label = StringProperty.StringIntrinsicValue()),
                )
            },
        )
    }
}
