/*
 * Shows the parameter editors for a switch node, one for checked and one for enabled. Each editor
 * reads from the node's SwitchTrait and, on an edit or a reset, sends a copied trait with that one
 * field changed to composeNodeCallbacks.onTraitUpdated, so the trait is never changed in place.
 */
package io.fentadex.ui.inspector.parameter

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.fentadex.model.parameter.SwitchTrait
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.model.property.BooleanProperty
import io.fentadex.ui.modifier.hoverOverlay
import io.fentadex.ui.propertyeditor.AssignableBooleanPropertyEditor

@Composable
fun SwitchParamsInspector(
    project: Project,
    node: ComposeNode,
    composeNodeCallbacks: ComposeNodeCallbacks,
) {
    // The cast throws if the node's trait is not a SwitchTrait, so this must only be called for
    // switch nodes. Both editors copy from this snapshot, so each update keeps the other field as
    // it was at composition.
    val switchTrait = node.trait.value as SwitchTrait
    Column {
        // The editor's second callback argument is ignored; only the new property is stored.
        AssignableBooleanPropertyEditor(
            project = project,
            node = node,
            modifier = Modifier.hoverOverlay(),
            label = "Checked",
            assignableBooleanProperty = switchTrait.checked,
            onValueChanged = { property, _ ->
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    switchTrait.copy(checked = property),
                )
            },
            onResetToDefault = {
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    switchTrait.copy(
                        checked = BooleanProperty.BooleanIntrinsicValue(),
                    ),
                )
            },
        )
        // Resetting sets enabled to an intrinsic true, so a reset switch stays enabled.
        AssignableBooleanPropertyEditor(
            project = project,
            node = node,
            modifier = Modifier.hoverOverlay(),
            label = "Enabled",
            assignableBooleanProperty = switchTrait.enabled,
            onValueChanged = { property, _ ->
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    switchTrait.copy(enabled = property),
                )
            },
            onResetToDefault = {
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    switchTrait.copy(
                        enabled = BooleanProperty.BooleanIntrinsicValue(true),
                    ),
                )
            },
        )
    }
}
