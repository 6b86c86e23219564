/*
 * Shows an editor for each parameter of a component placed on a node, followed by a button that
 * opens a dialog for adding parameters. Each editor's value comes from the node's ComponentTrait
 * paramsMap, falling back to the parameter's default. Edits and resets build a fresh map and hand
 * an updated trait copy to composeNodeCallbacks. A remembered flag controls the dialog, whose
 * opening and closing are reported through the dialog CompositionLocal callbacks.
 */
package io.fentadex.ui.inspector.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.fentadex.copyAsMutableStateMap
import io.fentadex.model.parameter.ComponentTrait
import io.fentadex.model.project.ParameterEditor
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.model.project.component.Component
import io.fentadex.ui.LocalOnAllDialogsClosed
import io.fentadex.ui.LocalOnAnyDialogIsShown

/**
 * Component Inspector for adding parameters to the component.
 */
@Composable
fun ComponentInspector(
    project: Project,
    node: ComposeNode,
    component: Component,
    composeNodeCallbacks: ComposeNodeCallbacks,
    modifier: Modifier = Modifier,
) {
    // Survives recomposition but resets to closed if this inspector leaves the composition.
    var addParameterDialogOpen by remember { mutableStateOf(false) }

    // Precondition: the node's trait must be a ComponentTrait, or this cast throws.
    val trait = node.trait.value as ComponentTrait

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Editors appear in the order of component.parameters.
        component.parameters.forEach { parameter ->
            val assignableProperty = trait.paramsMap[parameter.id] ?: parameter.defaultValueAsAssignableProperty

            // Setting a value overwrites that parameter's entry in a copied map, while resetting
            // removes the entry so the editor shows the default again.
            ParameterEditor(
                project = project,
                node = node,
                parameterWrapper = parameter,
                assignableProperty = assignableProperty,
                onAssignableSet = { newAssignableProperty, lazyListSource ->
                    val newParams = trait.paramsMap.copyAsMutableStateMap()
                    newParams.putAll(trait.paramsMap)
                    newParams[parameter.id] = newAssignableProperty
                    composeNodeCallbacks.onParamsUpdatedWithLazyListSource(node, trait.copy(paramsMap = newParams), lazyListSource)
                },
                onResetProperty = {
                    val newParams = trait.paramsMap.copyAsMutableStateMap()
                    newParams.putAll(trait.paramsMap)
                    newParams.remove(parameter.id)
                    composeNodeCallbacks.onParamsUpdatedWithLazyListSource(node, trait.copy(paramsMap = newParams), null)
                },
            )
        }

        TextButton(
            onClick = {
                addParameterDialogOpen = true
            },
            content = { Text("+ new parameter") },
        )
    }

    // Read at composable scope, since CompositionLocals cannot be read inside the non-composable
    // lambdas below.
    val onAnyDialogIsShown = LocalOnAnyDialogIsShown.current
    val onAllDialogsClosed = LocalOnAllDialogsClosed.current

    if (addParameterDialogOpen) {
        // Runs on every recomposition while the flag is true, not just once when the dialog opens.
        onAnyDialogIsShown()

        fun closeDialog() {
            addParameterDialogOpen = false
            onAllDialogsClosed()
        }

        // Adding a parameter does not close the dialog here; only onCloseClick clears the flag.
        AddParameterDialog(
            project = project,
            onCloseClick = {
                closeDialog()
            },
            onAddParameter = { wrapper ->
                composeNodeCallbacks.onAddParameterToCanvasEditable(component, wrapper)
            },
        )
    }
}
