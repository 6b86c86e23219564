/*
 * Shows the project's screens as rows for selecting, renaming, reordering and deleting, with an
 * add button in the header. Selections, renames, swaps and deletions are only reported through
 * callbacks; the tab itself only reads the project. A delete click stores the screen in local
 * state, which shows DeleteScreenDialog, and onDialogShownChanged tells the caller when that
 * dialog opens and closes.
 */
package io.fentadex.ui.screenbuilder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.unit.dp
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.Screen
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.modifier.hoverIconClickable
import io.fentadex.ui.textfield.SmallOutlinedTextField

@Composable
fun ScreenBuilderTab(
    project: Project,
    onScreenNameUpdated: (Screen, String) -> Unit,
    onAddScreen: () -> Unit,
    onSelectScreen: (Screen) -> Unit,
    onDeleteScreen: (Screen) -> Unit,
    onDialogShownChanged: (shown: Boolean) -> Unit,
    onScreensSwapped: (from: Int, to: Int) -> Unit,
    selectedScreenId: String? = null,
) {
    // Non-null while the delete confirmation is showing; set by a row's delete button and cleared
    // by closeDialog.
    var screenToDelete by remember { mutableStateOf<Screen?>(null) }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Screens", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(start = 8.dp).weight(1f))
            IconButton(onClick = onAddScreen, content = ScreenBuilderTabComposables.addScreenIcon)
        }
        project.screenHolder.screens.forEachIndexed { index, screen ->
            Row(
                modifier = Modifier.fillMaxWidth().hoverIconClickable()
                    .clickable { onSelectScreen(screen) }
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the selected screen gets a name field. Its text is remembered per screen id
                // and dropped once another screen is selected.
                if (screen.id == selectedScreenId) {
                    var name by remember(screen.id) { mutableStateOf(screen.name) }
                    // Blank text is shown as an error but never sent, so the screen keeps the last
                    // non-blank name. For example, erasing "Home" one key at a time sends "Hom",
                    // "Ho" and "H", and the screen stays named "H".
                    SmallOutlinedTextField(
                        value = name,
                        onValueChange = {
                            name = it
                            if (it.isNotBlank()) onScreenNameUpdated(screen, it)
                        },
                        label = { Text("Screen name") },
                        isError = name.isBlank(),
                        singleLine = true,
                        modifier = Modifier.weight(1f),
                    )
                } else {
                    Text(screen.name, modifier = Modifier.weight(1f))
                }
                // The first row has no move-up button; on the row at index 2, a click reports
                // onScreensSwapped(2, 1).
                if (index > 0) {
                    IconButton(onClick = { onScreensSwapped(index, index - 1) }) {
                        FentaDexIcon(Icons.Outlined.ArrowUpward, contentDescription = "Move up")
                    }
                }
                IconButton(
                    onClick = {
                        screenToDelete = screen
                        onDialogShownChanged(true)
                    },
                    content = ScreenBuilderTabComposables.deleteScreenIcon,
                )
            }
        }
    }
    // Confirm deletes and then runs the same close path as cancel, so either way the state is
    // cleared and onDialogShownChanged(false) is reported.
    screenToDelete?.let { screen ->
        val closeDialog = {
            screenToDelete = null
            onDialogShownChanged(false)
        }
        DeleteScreenDialog(
            screen,
            closeDialog,
            {
                onDeleteScreen(screen)
                closeDialog()
            },
        )
    }
}

/**
 * Dismissing outside the dialog and pressing Cancel both call onCloseClick; only the confirm
 * button calls onDeleteClick.
 */
@Composable
fun DeleteScreenDialog(
    screen: Screen,
    onCloseClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onCloseClick,
        title = { Text("Delete ${screen.name}?") },
        confirmButton = { TextButton(onClick = onDeleteClick, content = ScreenBuilderTabComposables.deleteButtonText) },
        dismissButton = { TextButton(onClick = onCloseClick, content = ScreenBuilderTabComposables.cancelButtonText) },
    )
}
