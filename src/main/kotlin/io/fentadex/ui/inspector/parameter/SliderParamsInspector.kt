/*
 * Shows a column of three editors for a slider node's settings: a float value bounded by 0 and 1,
 * an integer step count bounded by 0 and 40, and an enabled flag. Each edit copies the slider
 * trait, replaces one field, and passes the new trait with the node to onTraitUpdated. Each reset
 * puts that field's intrinsic default property in its place. Nothing is stored here; the new trait
 * reaches this screen again only through the node on the next composition.
 */
package io.fentadex.ui.inspector.parameter

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.fentadex.editor.validator.FloatValidator
import io.fentadex.editor.validator.IntValidator
import io.fentadex.model.parameter.SliderTrait
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.model.property.BooleanProperty
import io.fentadex.model.property.FloatProperty
import io.fentadex.model.property.IntProperty
import io.fentadex.model.type.FentaDexType
import io.fentadex.ui.modifier.hoverOverlay
import io.fentadex.ui.propertyeditor.AssignableBooleanPropertyEditor
import io.fentadex.ui.propertyeditor.AssignableEditableTextPropertyEditor

@Composable
fun SliderParamsInspector(
    project: Project,
    node: ComposeNode,
    composeNodeCallbacks: ComposeNodeCallbacks
) {
    // The cast throws if the node's trait is not a SliderTrait, so this inspector must only be
    // shown for slider nodes. Every callback below copies this snapshot, so the fields it does not
    // edit keep the values read in this composition.
    val sliderTrait = node.trait.value as SliderTrait

    Column {
        // The validator is a FloatValidator given a minimum of 0 and a maximum of 1, so the
        // accepted value range follows that validator's bounds check.
        AssignableEditableTextPropertyEditor(
            project = project,
            node = node,
            label = "Value",
            initialProperty = sliderTrait.value,
            acceptableType = FentaDexType.FloatType(),
            validator = FloatValidator(maxValue = 1f, minValue = 0f)::validate,
            modifier = Modifier.hoverOverlay(),
            onValueChanged = { assignableProperty, _ ->
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    sliderTrait.copy(value = assignableProperty)
                )
            },
            onValueReset = {
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    sliderTrait.copy(value = FloatProperty.FloatIntrinsicValue())
                )
            },
        )
        // Steps is validated against 0 and 40, and an IntType is required, so float bindings are
        // not offered here.
        AssignableEditableTextPropertyEditor(
            project = project,
            node = node,
            label = "Steps",
            initialProperty = sliderTrait.steps,
            acceptableType = FentaDexType.IntType(),
            validator = IntValidator(maxValue = 40, minValue = 0)::validate,
            modifier = Modifier.hoverOverlay(),
            onValueChanged = { assignableProperty, _ ->
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    sliderTrait.copy(steps = assignableProperty)
                )
            },
            onValueReset = {
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    sliderTrait.copy(steps = IntProperty.IntIntrinsicValue())
                )
            },
        )
        // No validator is passed for the boolean, and its reset callback is named onResetToDefault
        // rather than onValueReset.
        AssignableBooleanPropertyEditor(
            project = project,
            node = node,
            label = "Enabled",
            assignableBooleanProperty = sliderTrait.enabled,
            modifier = Modifier.hoverOverlay(),
            onValueChanged = { assignableProperty, _ ->
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    sliderTrait.copy(enabled = assignableProperty)
                )
            },
            onResetToDefault = {
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    sliderTrait.copy(enabled = BooleanProperty.BooleanIntrinsicValue())
                )
            }
        )
    }
}
