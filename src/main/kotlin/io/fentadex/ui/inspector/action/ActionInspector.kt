/*
 * Edits the action a node runs: three choice sections, then a detail editor for the kinds that
 * have one. Every choice and edit is passed to composeNodeCallbacks.onActionUpdated with the node,
 * replacing its action.
 */
package io.fentadex.ui.inspector.action

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.model.action.Action
import io.fentadex.model.action.Navigation
import io.fentadex.model.action.ShowMessaging
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks

/**
 * The action a click on the node runs: the choices, then the chosen one's details.
 */
@Composable
fun ActionInspector(
    project: Project,
    node: ComposeNode,
    composeNodeCallbacks: ComposeNodeCallbacks,
) {
    val action = node.action.value
    val onActionSelected = { it: Action -> composeNodeCallbacks.onActionUpdated(node, it) }
    Column {
        Text("Action", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(8.dp))
        NavigateToActionContent(project, action, onActionSelected)
        NavigateBackContent(action, onActionSelected)
        ShowMessagingContent(action, onActionSelected)
        // Only NavigateTo and Snackbar get details; a NavigateTo whose screenId matches no screen
        // shows none.
        when (action) {
            is Navigation.NavigateTo -> project.screenHolder.screens.firstOrNull { it.id == action.screenId }?.let { screen ->
                NavigateToActionDetail(project, node, composeNodeCallbacks, screen, action.paramsMap.toMutableMap(), {
                    // The editor works on a mutable copy of paramsMap; each change is stored as a
                    // new action whose map is a read-only copy.
                    onActionSelected(action.copy(paramsMap = it.toMap()))
                })
            }
            is ShowMessaging.Snackbar -> ShowSnackbarContent(project, node, action, onActionSelected)
            else -> {}
        }
    }
}

/**
 * Gives a choice the secondary container background when predicate accepts the action being
 * edited, and leaves the modifier unchanged otherwise.
 */
@Composable
internal fun Modifier.selectedActionModifier(
    actionInEdit: Action?,
    predicate: (Action?) -> Boolean,
): Modifier = if (predicate(actionInEdit)) background(MaterialTheme.colorScheme.secondaryContainer) else this
