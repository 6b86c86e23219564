/*
 * Handles a key event: on Enter it confirms the add-project dialog, but only if the form reads as
 * valid at that moment.
 */
package io.fentadex.ui.project

import androidx.compose.runtime.State
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

internal class AddNewProjectEnterKeyHandler(
    private val confirmDialog: () -> Unit,
    private val isFormValid: State<Boolean>,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean =
        if (event.key == Key.Enter &&
            isFormValid.value
        ) {
            confirmDialog()
            // Returns true to consume the event. Any other key, or Enter on an invalid form,
            // returns false and leaves the event unconsumed.
            true
        } else {
            false
        }
}
