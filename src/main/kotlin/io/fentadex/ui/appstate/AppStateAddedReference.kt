/*
 * A function object that passes each added app state to the view model.
 */
package io.fentadex.ui.appstate

import io.fentadex.model.state.AppState

internal class AppStateAddedReference(val viewModel: AppStateEditorViewModel): (AppState<*>) -> Unit {
    override fun invoke(appState: AppState<*>) {
        viewModel.onAppStateAdded(appState)
    }

}
