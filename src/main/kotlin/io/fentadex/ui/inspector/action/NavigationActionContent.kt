/*
 * Builds the inspector controls for picking and setting up navigation actions. A collapsible list
 * of the project's screens and a single back entry each report a clicked choice through
 * onActionSelected. Each highlights the entry that matches actionInEdit through
 * selectedActionModifier. For a chosen destination, the detail view edits that screen's parameters
 * by writing into a mutable map the caller supplies, then hands the same map back after every
 * change. It can also open a dialog for adding a parameter, calling the dialog-shown and
 * dialogs-closed callbacks taken from composition locals.
 */
package io.fentadex.ui.inspector.action

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Note
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.fentadex.ui.LocalOnAllDialogsClosed
import io.fentadex.ui.LocalOnAnyDialogIsShown
import io.fentadex.model.action.Action
import io.fentadex.model.action.Navigation
import io.fentadex.model.project.ParameterEditor
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.Screen
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.model.property.AssignableProperty
import io.fentadex.ui.inspector.component.AddParameterDialog
import io.fentadex.ui.modifier.hoverIconClickable
import io.fentadex.ui.modifier.hoverOverlay
import io.fentadex.ui.utils.TreeExpanderInverse

@Composable
internal fun NavigateToActionContent(
    project: Project,
    actionInEdit: Action?,
    onActionSelected: (Action) -> Unit
) {
    // The list starts expanded. Because the flag is held with remember, it lasts across
    // recompositions but is lost if this composable leaves the composition.
    var navigationActionsOpened by remember { mutableStateOf(true) }
    // The 100 ms keyframes spec animates the height change when the screen rows appear or
    // disappear, so the column does not jump to its new size.
    Column(modifier = Modifier.animateContentSize(animationSpec = keyframes { durationMillis = 100 })) {
        Row(
            modifier = Modifier.clickable {
                // The header row and the expander icon both flip the same flag, so clicking either
                // one shows or hides the list.
                navigationActionsOpened = !navigationActionsOpened
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Navigate to",
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.bodyMedium
            )
            // The weighted spacer takes up the spare width, which pushes the expander to the row's
            // trailing edge.
            Spacer(modifier = Modifier.weight(1f))
            TreeExpanderInverse(
                navigationActionsOpened,
                {
                    navigationActionsOpened = !navigationActionsOpened
                }
            )
        }

        if (navigationActionsOpened) {
            // One row is drawn per screen, in holder order. An empty screen list leaves only the
            // header. The row's predicate ignores its argument and checks the captured
            // actionInEdit, so the row is highlighted when that action is a NavigateTo whose
            // screenId equals this screen's id.
            project.screenHolder.screens.forEach { screen ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .hoverIconClickable()
                        .hoverOverlay()
                        .padding(vertical = 4.dp)
                        .padding(start = 8.dp)
                        .clickable {
                            // A click builds a new NavigateTo that carries only the screen id.
                            // Parameters for it are set later through NavigateToActionDetail.
                            onActionSelected(Navigation.NavigateTo(screenId = screen.id))
                        }
                        .selectedActionModifier(
                            actionInEdit = actionInEdit,
                            predicate = {
                                actionInEdit is Navigation.NavigateTo
                                        && actionInEdit.screenId == screen.id
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.Note,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp),
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                    Text(
                        text = screen.name,
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colorScheme.secondary,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

@Composable
internal fun NavigateBackContent(
    actionInEdit: Action?,
    onActionSelected: (Action) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable {
                // NavigateBack takes no arguments, so the highlight predicate below only has to
                // check the action's type.
                onActionSelected(Navigation.NavigateBack)
            }
            .fillMaxWidth()
            .hoverIconClickable()
            .hoverOverlay()
            .padding(vertical = 4.dp)
            .padding(start = 4.dp)
            .then(
                Modifier.selectedActionModifier(
                    actionInEdit = actionInEdit,
                    predicate = {
                        it is Navigation.NavigateBack
                    }
                )
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Navigate back",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun NavigateToActionDetail(
    project: Project,
    composeNode: ComposeNode,
    composeNodeCallbacks: ComposeNodeCallbacks,
    destinationScreen: Screen,
    initialParamsMap: MutableMap<String, AssignableProperty>,
    onParametersMapUpdated: (MutableMap<String, AssignableProperty>) -> Unit,
    modifier: Modifier = Modifier
) {
    // This flag alone controls whether AddParameterDialog is composed. It is set by the button
    // below and cleared by closeDialog.
    var addParameterDialogOpen by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
    ) {
        // Each parameter declared on the destination screen gets one editor. It shows the map
        // entry stored under the parameter id, or else the parameter's default. For example, with
        // the map {a→X} and parameters a and b, a shows X and b shows its default.
        destinationScreen.parameters.forEach { parameter ->
            val initialProperty =
                initialParamsMap[parameter.id] ?: parameter.defaultValueAsAssignableProperty
            // Setting a value stores it under the parameter id, and resetting removes the key.
            // Either way, the same map instance is mutated in place and then passed to
            // onParametersMapUpdated. After a reset, the next composition falls back to the
            // default.
            ParameterEditor(
                project = project,
                node = composeNode,
                parameterWrapper = parameter,
                assignableProperty = initialProperty,
                onAssignableSet = { newAssignableProperty, _ ->
                    initialParamsMap[parameter.id] = newAssignableProperty
                    onParametersMapUpdated(initialParamsMap)
                },
                onResetProperty = {
                    initialParamsMap.remove(parameter.id)
                    onParametersMapUpdated(initialParamsMap)
                }
            )
        }

        TextButton(
            onClick = {
                addParameterDialogOpen = true
            }
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Add parameter".uppercase())
            }
        }
    }

    // The composition locals are read outside the if, so they are read on every composition
    // whether or not the dialog is open.
    val onAnyDialogIsShown = LocalOnAnyDialogIsShown.current
    val onAllDialogsClosed = LocalOnAllDialogsClosed.current

    if (addParameterDialogOpen) {
        // This runs on every recomposition while the flag is true, not just once when the dialog
        // opens.
        onAnyDialogIsShown()
        // Clearing the flag removes the dialog from the next composition. The closed callback then
        // pairs with the earlier shown call.
        val closeDialog = {
            addParameterDialogOpen = false
            onAllDialogsClosed()
        }
        // An added parameter goes to the destination screen through the node callbacks, not into
        // initialParamsMap. onAddParameter does not clear the flag itself.
        AddParameterDialog(
            project = project,
            onCloseClick = closeDialog,
            onAddParameter = { parameter ->
                composeNodeCallbacks.onAddParameterToCanvasEditable(destinationScreen, parameter)
            },
        )
    }
}
