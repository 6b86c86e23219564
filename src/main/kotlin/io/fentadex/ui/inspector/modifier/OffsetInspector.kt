/*
 * Renders the editing panel for an offset modifier on a compose node, with X and Y shown as whole
 * dp values inside the shared modifier container. Each accepted edit builds a new Offset wrapper
 * that replaces the one at modifierIndex through the node callbacks, copying the other axis
 * unchanged from the wrapper passed in.
 */
package io.fentadex.ui.inspector.modifier

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.editor.validator.OffsetValidator
import io.fentadex.model.modifier.ModifierWrapper
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.ui.propertyeditor.BasicEditableTextProperty

@Composable
fun OffsetModifierInspector(
    node: ComposeNode,
    wrapper: ModifierWrapper.Offset,
    modifierIndex: Int,
    composeNodeCallbacks: ComposeNodeCallbacks,
    onVisibilityToggleClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ModifierInspectorContainer(
        node = node,
        modifierWrapper = wrapper,
        modifierIndex = modifierIndex,
        composeNodeCallbacks = composeNodeCallbacks,
        onVisibilityToggleClicked = onVisibilityToggleClicked,
        modifier = modifier,
    ) {
        Column(modifier = Modifier.padding(start = 36.dp)) {
            Row {
                // The shown value truncates toward zero, so an x of 12.7 dp appears as 12.
                BasicEditableTextProperty(
                    initialValue = wrapper.x.value.toInt().toString(),
                    label = "X",
                    onValidValueChange = {
                        val newX = if (it.isEmpty()) {
                            // A cleared field counts as zero, so emptying X stores an x of 0 dp
                            // rather than keeping the old value.
                            0.dp
                        } else {
                            // Text that is not empty must parse as an Int here, so this relies on
                            // the validate check having accepted it before the callback runs.
                            it.toInt().dp
                        }
                        composeNodeCallbacks.onModifierUpdatedAt(
                            node,
                            modifierIndex,
                            ModifierWrapper.Offset(
                                newX,
                                wrapper.y,
                            ),
                        )
                    },
                    modifier = Modifier.padding(end = 8.dp),
                    validate = OffsetValidator()::validate,
                )
                // Mirrors the X field with the axes swapped: y comes from the text and x is
                // carried over from the current wrapper.
                BasicEditableTextProperty(
                    initialValue = wrapper.y.value.toInt().toString(),
                    label = "Y",
                    onValidValueChange = {
                        val newY = if (it.isEmpty()) {
                            // As with X, clearing the field sets y to 0 dp.
                            0.dp
                        } else {
                            it.toInt().dp
                        }
                        composeNodeCallbacks.onModifierUpdatedAt(
                            node,
                            modifierIndex,
                            ModifierWrapper.Offset(
                                wrapper.x,
                                newY,
                            ),
                        )
                    },
                    validate = OffsetValidator()::validate,
                )
            }
        }
    }
}
