/*
 * Presents a generic list as a dropdown by delegating to FontEditorFontTableDropdownPropertyEditor
 * inside a Box that carries the caller's modifier, and forwards the chosen index and item to
 * onValueChanged.
 */
package io.fentadex.ui.propertyeditor

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.fentadex.model.project.Project
import io.fentadex.ui.themeeditor.FontEditorFontTableDropdownPropertyEditor

/**
 * A typed dropdown of items, shown by FontEditorFontTableDropdownPropertyEditor.
 */
@Composable
fun <T> BasicDropdownPropertyEditor(
    project: Project,
    items: List<T>,
    onValueChanged: (Int, T) -> Unit,
    selectedItem: T?,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        // The item comes back without its type and is cast to T with no runtime check, since T is
        // erased.
        FontEditorFontTableDropdownPropertyEditor(
            project = project,
            items = items,
            onValueChanged = { index, item ->
                @Suppress("UNCHECKED_CAST")
                onValueChanged(index, item as T)
            },
            selectedItem = selectedItem,
        )
    }
}
