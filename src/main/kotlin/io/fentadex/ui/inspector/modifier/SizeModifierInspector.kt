/*
 * Shows an inspector for a size modifier with editable width and height fields inside
 * ModifierInspectorContainer. Each field starts from the modifier's current value and is checked
 * by SizeValidator. On a valid edit it builds a new Size and passes it to onModifierUpdatedAt to
 * replace the modifier at modifierIndex. The other dimension is copied unchanged from wrapper.
 * Empty text maps to Dp.Unspecified, and initialValue maps Dp.Unspecified back to empty text.
 */
package io.fentadex.ui.inspector.modifier

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.fentadex.editor.validator.SizeValidator
import io.fentadex.model.modifier.ModifierWrapper.Size
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.ui.propertyeditor.BasicEditableTextProperty

@Composable
fun SizeModifierInspector(
    node: ComposeNode,
    wrapper: Size,
    modifierIndex: Int,
    composeNodeCallbacks: ComposeNodeCallbacks,
    onVisibilityToggleClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    ModifierInspectorContainer(
        node,
        wrapper,
        modifierIndex,
        composeNodeCallbacks,
        onVisibilityToggleClicked,
        modifier
    ) {
        Column(modifier = Modifier.padding(start = 36.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Width edits keep wrapper.height. Empty text clears the width to Dp.Unspecified;
                // other validated text is parsed with toFloat, so "24" becomes 24.dp.
                BasicEditableTextProperty(
                    initialValue = initialValue(wrapper.width),
                    onValidValueChange = {
                        composeNodeCallbacks.onModifierUpdatedAt(
                            node,
                            modifierIndex,
                            Size(
                                width = if (it.isEmpty()) Dp.Unspecified else Dp(it.toFloat()),
                                height = wrapper.height
                            )
                        )
                    },
                    validate = SizeValidator()::validate,
                    label = "Width",
                    modifier = Modifier.padding(end = 8.dp),
                )
                // Mirrors the width field: height edits keep wrapper.width, and empty text becomes
                // Dp.Unspecified.
                BasicEditableTextProperty(
                    initialValue = initialValue(wrapper.height),
                    onValidValueChange = {
                        composeNodeCallbacks.onModifierUpdatedAt(
                            node,
                            modifierIndex,
                            Size(
                                width = wrapper.width,
                                height = if (it.isEmpty()) Dp.Unspecified else Dp(it.toFloat())
                            )
                        )
                    },
                    validate = SizeValidator()::validate,
                    label = "Height",
                )
            }
        }
    }
}

/**
 * Turns a Dp into field text, with Dp.Unspecified shown as an empty field.
 */
private fun initialValue(dp: Dp) =
    if (dp == Dp.Unspecified) {
        ""
    } else {
        // toInt truncates toward zero, so 12.7.dp is shown as "12".
        dp.value.toInt().toString()
    }
