/*
 * Opens a dropdown on click by setting its shared expanded flag, but only while enabled.
 */
package io.fentadex.ui.firestore

import androidx.compose.runtime.MutableState

internal class ExpandDropdownOnClick(
    private val enabled: Boolean,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // When disabled, a click leaves the expanded state unchanged.
        if (enabled) {
            expanded.value = true
        }
    }
}
