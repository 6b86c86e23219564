/*
 * Edits an icon property: a row shows the label, the current icon when there is one, a button
 * opening a picker and, if onIconRemoved is given, a remove button. The picker lists icons of one
 * MaterialIcon style at a time in a grid, narrowed by a case-insensitive name search, and hands
 * only the chosen ImageVectorHolder to onIconSelected. While the picker is open the editor calls
 * the LocalOnAnyDialogIsShown handler, and on closing it calls the LocalOnAllDialogsClosed
 * handler.
 */
package io.fentadex.ui.inspector.propertyeditor

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.unit.dp
import io.fentadex.materialicons.ImageVectorHolder
import io.fentadex.materialicons.MaterialIcon
import io.fentadex.ui.LocalOnAllDialogsClosed
import io.fentadex.ui.LocalOnAnyDialogIsShown
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.textfield.SmallOutlinedTextField

/**
 * Shows the chosen icon, opens a picker for another, and removes it when onIconRemoved is given.
 */
@Composable
fun IconPropertyEditor(
    label: String,
    imageVector: ImageVector?,
    onIconSelected: (ImageVectorHolder) -> Unit,
    modifier: Modifier = Modifier,
    onIconRemoved: (() -> Unit)? = null,
) {
    var dialogOpen by remember { mutableStateOf(false) }
    val onAnyDialogIsShown = LocalOnAnyDialogIsShown.current
    val onAllDialogsClosed = LocalOnAllDialogsClosed.current
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.padding(start = 8.dp).weight(1f))
        imageVector?.let { FentaDexIcon(it, contentDescription = "$label chosen") }
        IconButton(onClick = { dialogOpen = true }) { FentaDexIcon(Icons.Outlined.Edit, contentDescription = "Choose $label") }
        // Remove appears only when an icon is set and a removal handler was given.
        if (imageVector != null && onIconRemoved != null) {
            IconButton(onClick = onIconRemoved) { FentaDexIcon(Icons.Outlined.Close, contentDescription = "Remove $label") }
        }
    }
    if (dialogOpen) {
        // Called during composition, so it runs again on each recomposition while the dialog stays
        // open.
        onAnyDialogIsShown()
        // Dismissing, Cancel and Select all call this close action, which hides the dialog and
        // then reports that dialogs are closed.
        IconPickerDialog(onIconSelected) {
            dialogOpen = false
            onAllDialogsClosed()
        }
    }
}

/**
 * A click selects an icon; Enter or Select takes the selected one.
 */
@Composable
private fun IconPickerDialog(
    onIconSelected: (ImageVectorHolder) -> Unit,
    onClose: () -> Unit,
) {
    // State lives inside the dialog, which leaves composition when closed, so each opening starts
    // at Outlined with no search and no selection.
    val filter = remember { mutableStateOf(MaterialIcon.Outlined) }
    // Stays null until an icon is clicked; Select is disabled meanwhile.
    val selectedIcon = remember { mutableStateOf<ImageVectorHolder?>(null) }
    var search by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("Choose an icon") },
        text = {
            val focusRequester = remember { FocusRequester() }
            Column(Modifier.width(480.dp).onPreviewKeyEvent(EnterKeySelectHandler(selectedIcon, onIconSelected, onClose))) {
                Row {
                    MaterialIcon.entries.forEach { style ->
                        FilterChip(selected = filter.value == style, onClick = { filter.value = style }, label = { Text(style.name) })
                    }
                }
                SmallOutlinedTextField(
                    value = search,
                    onValueChange = { search = it },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    label = { Text("Search") },
                    singleLine = true,
                )
                // Recomputed each composition: searching "arrow" keeps every name containing
                // "arrow" in any case, and an empty search keeps all icons of the style.
                val items = filter.value.icons().filter { it.name.contains(search, ignoreCase = true) }
                // Adaptive columns are at least 48dp wide, so 480dp of width fits 10; the grid is
                // 240dp tall and scrolls.
                LazyVerticalGrid(GridCells.Adaptive(48.dp), Modifier.height(240.dp)) {
                    // Items are keyed by icon name, so names in the filtered list must be
                    // distinct; each cell spans one column.
                    items(
                        items.size,
                        ItemKeyAdapter({ (it as ImageVectorHolder).name }, items),
                        ItemSpanAdapter({ _, _ -> GridItemSpan(1) }, items),
                        ItemContentTypeAdapter(NullItemKey, items),
                    ) { index ->
                        val icon = items[index]
                        // The selected icon gets a 2dp primary-color border; selection is by
                        // equality with the stored holder.
                        val selectionBorder = if (icon == selectedIcon.value) Modifier.border(2.dp, MaterialTheme.colorScheme.primary) else Modifier
                        IconButton(onClick = IconItemSelectAction(icon, filter, selectedIcon), modifier = selectionBorder) {
                            FentaDexIcon(icon.imageVector, contentDescription = icon.name)
                        }
                    }
                }
            }
            LaunchedEffect(Unit, FocusRequestAction(focusRequester))
        },
        confirmButton = {
            TextButton(
                onClick = {
                    selectedIcon.value?.let(onIconSelected)
                    onClose()
                },
                enabled = selectedIcon.value != null,
            ) { Text("Select") }
        },
        dismissButton = { TextButton(onClick = onClose) { Text("Cancel") } },
    )
}
