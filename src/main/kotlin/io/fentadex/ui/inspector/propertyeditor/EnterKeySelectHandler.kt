package io.fentadex.ui.inspector.propertyeditor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import io.fentadex.materialicons.ImageVectorHolder

/**
 * Key handler that, when Enter is pressed and an icon is selected, passes the selected icon to
 * [onIconSelected] and closes the dialog. Returns whether the event was consumed.
 */
internal class EnterKeySelectHandler(
    private val selectedIcon: MutableState<ImageVectorHolder?>,
    private val onIconSelected: (ImageVectorHolder) -> Unit,
    private val onCloseDialog: () -> Unit,
) : (KeyEvent) -> Boolean {
    /**
     * Enter with nothing selected is not consumed, so other handlers still receive it; the
     * selection is passed on before the dialog closes.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean = if (keyEvent.key == Key.Enter) {
        selectedIcon.value?.let {
            onIconSelected(it)
            onCloseDialog()
            true
        } ?: false
    } else {
        false
    }
}
