/*
 * Renders the inspector panel for a height modifier inside ModifierInspectorContainer, with one
 * indented text field for its value. The field starts from the modifier's current height, and each
 * accepted edit builds a new ModifierWrapper.Height and passes it, with the node and index, to
 * onModifierUpdatedAt.
 */
package io.fentadex.ui.inspector.modifier

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.fentadex.editor.validator.SizeValidator
import io.fentadex.model.modifier.ModifierWrapper
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.ui.propertyeditor.BasicEditableTextProperty

@Composable
fun HeightModifierInspector(
    node: ComposeNode,
    wrapper: ModifierWrapper.Height,
    modifierIndex: Int,
    composeNodeCallbacks: ComposeNodeCallbacks,
    onVisibilityToggleClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ModifierInspectorContainer(
        node,
        wrapper,
        modifierIndex,
        composeNodeCallbacks,
        onVisibilityToggleClicked,
        modifier,
    ) {
        Column(modifier = Modifier.padding(start = 36.dp)) {
            // Empty text becomes 0.dp rather than Dp.Unspecified, so clearing the field and
            // reopening it shows "0". Other text is parsed with toFloat, so "12.5" gives 12.5.dp.
            BasicEditableTextProperty(
                initialValue = heightInitialValue(wrapper.height),
                onValidValueChange = { value ->
                    val height = if (value.isEmpty()) 0.dp else value.toFloat().dp
                    composeNodeCallbacks.onModifierUpdatedAt(
                        node,
                        modifierIndex,
                        ModifierWrapper.Height(
                            height = height,
                        ),
                    )
                },
                label = "Height",
                validate = SizeValidator()::validate,
            )
        }
    }
}

private fun heightInitialValue(height: Dp): String = if (height == Dp.Unspecified) {
    ""
} else {
    // Drops any fractional part, so 12.7.dp is shown as "12" and the field can differ from the
    // stored height.
    height.value.toInt().toString()
}
