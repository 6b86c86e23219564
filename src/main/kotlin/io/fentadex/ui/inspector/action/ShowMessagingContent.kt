/*
 * Two composables for an action inspector. The first lists every ShowMessaging action under a
 * collapsible header, reports a clicked entry through onActionSelected, and highlights the entry
 * whose name matches the action being edited. The second edits a Snackbar action's message and
 * action label. Neither changes the action it is given: each edit copies initialAction with one
 * field replaced and passes that copy to onEditAction, so the caller must supply the updated
 * action as initialAction for later edits to build on it.
 */
package io.fentadex.ui.inspector.action

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.fentadex.model.action.Action
import io.fentadex.model.action.ShowMessaging
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.property.StringProperty
import io.fentadex.model.type.FentaDexType
import io.fentadex.ui.modifier.hoverIconClickable
import io.fentadex.ui.modifier.hoverOverlay
import io.fentadex.ui.propertyeditor.AssignableEditableTextPropertyEditor
import io.fentadex.ui.utils.TreeExpanderInverse

@Composable
fun ShowMessagingContent(
    actionInEdit: Action?,
    onActionSelected: (Action) -> Unit,
) {
    // The open flag exists only in this composition's remembered state and starts as open each
    // time the composable enters composition.
    var showMessagingActionsOpened by remember { mutableStateOf(true) }
    // animateContentSize with 100 ms keyframes smooths the height change when the entry list below
    // is shown or hidden.
    Column(
        modifier = Modifier.animateContentSize(
            animationSpec = keyframes { durationMillis = 100 },
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both the whole header row and the expander icon flip the same flag, so a click on either
        // one opens or closes the list.
        Row(
            modifier = Modifier.clickable {
                showMessagingActionsOpened = !showMessagingActionsOpened
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                "Show messaging",
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The weighted Spacer takes the leftover width, which pushes the expander to the end
            // of the row.
            Spacer(Modifier.weight(1f))
            TreeExpanderInverse(
                expanded = showMessagingActionsOpened,
                onClick = {
                    showMessagingActionsOpened = !showMessagingActionsOpened
                },
            )
        }

        // Entries are composed only while the list is open; closing it removes them from
        // composition.
        if (showMessagingActionsOpened) {
            // Each value from ShowMessaging.entries() becomes one full-width clickable row, and a
            // click passes that listed entry to onActionSelected.
            ShowMessaging.entries().forEach { showMessagingAction ->
                val itemModifier = Modifier
                    .fillMaxWidth()
                    .hoverIconClickable()
                    .hoverOverlay()
                    .padding(vertical = 4.dp)
                    .padding(start = 8.dp)
                    .clickable {
                        onActionSelected(showMessagingAction)
                    }

                // The highlight predicate compares names instead of whole objects. An edited copy
                // whose fields differ from the listed entry still matches, provided it is a
                // ShowMessaging with an equal name.
                Row(
                    modifier = itemModifier.selectedActionModifier(
                        predicate = {
                            actionInEdit is ShowMessaging &&
                                    actionInEdit.name == showMessagingAction.name
                        },
                        actionInEdit = actionInEdit,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        showMessagingAction.name,
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

@Composable
fun ShowSnackbarContent(
    project: Project,
    composeNode: ComposeNode,
    initialAction: ShowMessaging.Snackbar,
    onEditAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // On change, the message editor stores the new property in a copy of the action. On reset,
        // it stores an empty intrinsic string rather than null.
        AssignableEditableTextPropertyEditor(
            project = project,
            node = composeNode,
            onValueChanged = { property, _ ->
                onEditAction(initialAction.copy(message = property))
            },
            modifier = Modifier.hoverOverlay(),
            acceptableType = FentaDexType.StringType(),
            label = "Message",
            initialProperty = initialAction.message,
            leadingIcon = {
                Icon(imageVector = Icons.Outlined.Edit, contentDescription = null)
            },
            onValueReset = {
                onEditAction(initialAction.copy(message = StringProperty.StringIntrinsicValue("")))
            },
        )

        // Unlike the message, a reset here sets actionLabel to null, so the label is removed
        // instead of emptied. This editor also copies from initialAction, so a message edit is
        // lost unless the caller has passed the updated action back first.
        AssignableEditableTextPropertyEditor(
            project = project,
            node = composeNode,
            onValueChanged = { property, _ ->
                onEditAction(initialAction.copy(actionLabel = property))
            },
            modifier = Modifier.hoverOverlay(),
            acceptableType = FentaDexType.StringType(),
            label = "Action label",
            initialProperty = initialAction.actionLabel,
            leadingIcon = {
                Icon(imageVector = Icons.Outlined.Edit, contentDescription = null)
            },
            onValueReset = {
                onEditAction(initialAction.copy(actionLabel = null))
            },
        )
    }
}
