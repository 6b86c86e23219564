/*
 * Draws one entry of a lazy list of app states by looking it up by index and handing it to
 * AppStateDetailRow with the shared callbacks. Deleting a row only records it in
 * appStateToBeDeleted.
 */
package io.fentadex.ui.appstate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import io.fentadex.model.datatype.DataTypeDefaultValue
import io.fentadex.model.project.Project
import io.fentadex.model.state.AppState

internal class AppStateDetailItem(
    val items: List<AppState<*>>,
    val project: Project,
    val onAppStateUpdated: (AppState<*>) -> Unit,
    val onDataTypeListDefaultValueUpdated: (AppState<*>, List<DataTypeDefaultValue>) -> Unit,
    val appStateToBeDeleted: MutableState<AppState<*>?>,
) {

    @Composable
    fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val appState = items[index]

        // The delete lambda is remembered without keys, so recompositions keep the same lambda and
        // the holder it first captured.
        AppStateDetailRow(
            project = project,
            appState = appState,
            onAppStateUpdated = onAppStateUpdated,
            // Marks the state as pending deletion instead of removing it right away
            onAppStateDeleted = remember { { deleted: AppState<*> -> appStateToBeDeleted.value = deleted } },
            onDataTypeListDefaultValueUpdated = onDataTypeListDefaultValueUpdated,
        )
    }
}
