/*
 * A function object that passes each deleted app state to the view model.
 */
package io.fentadex.ui.appstate

import io.fentadex.model.state.AppState

internal class AppStateDeletedReference(val viewModel: AppStateEditorViewModel): (AppState<*>) -> Unit {
    override fun invoke(appState: AppState<*>) {
        viewModel.onAppStateDeleted(appState)
    }
}
