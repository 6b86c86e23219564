/*
 * Edits node properties that can hold either a literal value or a binding to an app state. The
 * text editor keeps its own text, parses it through the accepted type and the validator, and
 * reports only values that pass both; the Boolean editor uses a switch instead. Both editors end
 * with StateBindingButtons, whose menu reports a chosen state id that the editor wraps as
 * ValueFromState, and whose reset button calls the caller's reset callback. Each call to
 * onValueChanged made here passes null as its second argument.
 */
package io.fentadex.ui.propertyeditor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.Restore
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import io.fentadex.editor.validator.ValidateResult
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.property.AssignableProperty
import io.fentadex.model.property.BooleanProperty
import io.fentadex.model.property.ValueFromState
import io.fentadex.model.property.intrinsicValueOf
import io.fentadex.model.type.FentaDexType
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.textfield.SmallOutlinedTextField

/**
 * A property typed as text of acceptableType (String when null) and checked by validator, or bound
 * to an app state of that type (of any type when null). The lazy-list argument of onValueChanged is
 * null.
 */
@Composable
fun AssignableEditableTextPropertyEditor(
    project: Project,
    node: ComposeNode,
    initialProperty: AssignableProperty?,
    onValueChanged: (AssignableProperty, Any?) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    acceptableType: FentaDexType? = null,
    validator: (String) -> ValidateResult = { ValidateResult.Success },
    leadingIcon: @Composable (() -> Unit)? = null,
    onValueReset: () -> Unit = {},
    singleLine: Boolean = false,
) {
    // Parsing falls back to String when no type is given, but the state menu below still gets the
    // raw null, so in that case it lists states of every type.
    val type = acceptableType ?: FentaDexType.StringType()
    val displayText = initialProperty?.displayText(project).orEmpty()
    // Keyed on the node id, so selecting another node starts from that node's display text. On the
    // same node, the typed text survives recomposition even while it is invalid.
    var text by remember(node.id) { mutableStateOf(displayText) }
    // A change from elsewhere (reset, binding) replaces the text unless the text already reads as it.
    LaunchedEffect(initialProperty) { if (type.intrinsicValueOf(text) != initialProperty) text = displayText }
    // A bound property is shown read-only and is never flagged as an error.
    val bound = initialProperty is ValueFromState
    // The type's parse is checked before the caller's validator, so text the type rejects shows
    // the type message and the validator never runs on it.
    val result = when {
        bound -> ValidateResult.Success
        type.intrinsicValueOf(text) == null -> ValidateResult.Failure("Not a valid ${type.displayName(project)}")
        else -> validator(text)
    }
    Row(modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // Every keystroke updates the field, but only text that parses and passes the validator
        // reaches onValueChanged; a rejected edit stays on screen and leaves the model unchanged.
        SmallOutlinedTextField(
            value = text,
            onValueChange = {
                text = it
                val property = type.intrinsicValueOf(it)
                if (property != null && validator(it) == ValidateResult.Success) onValueChanged(property, null)
            },
            modifier = Modifier.weight(1f),
            readOnly = bound,
            label = { Text(label) },
            leadingIcon = leadingIcon,
            supportingText = (result as? ValidateResult.Failure)?.let { { Text(it.message) } },
            isError = result is ValidateResult.Failure,
            singleLine = singleLine,
        )
        StateBindingButtons(project, label, acceptableType, { onValueChanged(ValueFromState(it), null) }, onValueReset)
    }
}

/**
 * A Boolean property set by a switch, or bound to a Boolean app state.
 */
@Composable
fun AssignableBooleanPropertyEditor(
    project: Project,
    node: ComposeNode,
    assignableBooleanProperty: AssignableProperty,
    onValueChanged: (AssignableProperty, Any?) -> Unit,
    onResetToDefault: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.padding(start = 8.dp).weight(1f))
        if (assignableBooleanProperty is ValueFromState) {
            Text(assignableBooleanProperty.displayText(project))
        } else {
            // The switch reads its state from the display text and is checked only when that text
            // is exactly "true"; each toggle sends a new literal Boolean value.
            Switch(
                checked = assignableBooleanProperty.displayText(project) == "true",
                onCheckedChange = { onValueChanged(BooleanProperty.BooleanIntrinsicValue(it), null) },
                modifier = Modifier.semantics { contentDescription = label },
            )
        }
        // Passing BooleanType limits the state menu to states whose value type equals it.
        StateBindingButtons(project, label, FentaDexType.BooleanType(), { onValueChanged(ValueFromState(it), null) }, onResetToDefault)
    }
}

/**
 * Emits a bind button and a reset button into the caller's row: the link button opens a menu of
 * app states, and the restore button calls onReset directly.
 */
@Composable
private fun StateBindingButtons(
    project: Project,
    label: String,
    acceptableType: FentaDexType?,
    onStateChosen: (stateId: String) -> Unit,
    onReset: () -> Unit,
) {
    var menuOpen by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { menuOpen = true }, modifier = Modifier.size(32.dp)) {
            FentaDexIcon(Icons.Outlined.Link, contentDescription = "Bind $label to a state")
        }
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            // With no acceptable type every app state is listed; otherwise only states whose value
            // type is equal to it are listed. Picking one closes the menu before the state id is
            // reported.
            project.appStates.filter { acceptableType == null || it.valueType() == acceptableType }.forEach { state ->
                DropdownMenuItem(
                    text = { Text("${state.name}: ${state.valueType().displayName(project)}") },
                    onClick = {
                        menuOpen = false
                        onStateChosen(state.id)
                    },
                )
            }
        }
    }
    // The reset button sits outside the Box, so the enclosing Row places it after the link button.
    IconButton(onClick = onReset, modifier = Modifier.size(32.dp)) {
        FentaDexIcon(Icons.Outlined.Restore, contentDescription = "Reset $label")
    }
}
