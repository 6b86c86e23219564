/*
 * A function object that passes each updated app state to the view model.
 */
package io.fentadex.ui.appstate

import io.fentadex.model.state.AppState

internal class AppStateUpdatedReference(val viewModel: AppStateEditorViewModel): (AppState<*>) -> Unit {
    override fun invoke(appState: AppState<*>) {
        viewModel.onAppStateUpdated(appState)
    }

}
