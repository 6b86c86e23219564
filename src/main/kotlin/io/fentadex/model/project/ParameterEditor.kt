/*
 * Renders the text editor for the value passed to one parameter of a node by delegating to
 * AssignableEditableTextPropertyEditor. The parameter's type is passed as the type the value must
 * accept.
 */
package io.fentadex.model.project

import androidx.compose.runtime.Composable
import io.fentadex.model.parameter.ParameterWrapper
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.property.AssignableProperty
import io.fentadex.ui.propertyeditor.AssignableEditableTextPropertyEditor

/**
 * The value passed for one parameter; reset puts back its default.
 */
@Composable
fun ParameterEditor(
    project: Project,
    node: ComposeNode,
    parameterWrapper: ParameterWrapper,
    assignableProperty: AssignableProperty,
    onAssignableSet: (AssignableProperty, Any?) -> Unit,
    onResetProperty: () -> Unit,
) {
    // The label shows the parameter's name, then its type's name for this project. Edits and reset
    // go straight to the caller's callbacks, and no state is kept here.
    AssignableEditableTextPropertyEditor(
        project = project,
        node = node,
        initialProperty = assignableProperty,
        onValueChanged = onAssignableSet,
        label = "${parameterWrapper.name}: ${parameterWrapper.type.displayName(project)}",
        acceptableType = parameterWrapper.type,
        onValueReset = onResetProperty,
        singleLine = true,
    )
}
