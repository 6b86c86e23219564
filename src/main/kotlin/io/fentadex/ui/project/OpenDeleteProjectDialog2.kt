/*
 * Opens the delete dialog for a given project id: it stores the id, sets the open flag, then
 * notifies the dialog-shown callback.
 */
package io.fentadex.ui.project

import androidx.compose.runtime.MutableState

private class OpenDeleteProjectDialog2(
    private val onAnyDialogIsShown: () -> Unit,
    private val projectIdToBeDeleted: MutableState<String>,
    private val deleteProjectDialogOpen: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(id: String) {
        projectIdToBeDeleted.value = id
        deleteProjectDialogOpen.value = true
        onAnyDialogIsShown()
    }
}
