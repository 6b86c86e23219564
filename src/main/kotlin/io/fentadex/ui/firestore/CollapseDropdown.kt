/*
 * Collapses a dropdown when invoked by setting its shared expanded flag to false.
 */
package io.fentadex.ui.firestore

import androidx.compose.runtime.MutableState

internal class CollapseDropdown(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
