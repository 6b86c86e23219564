package io.fentadex.ui.appstate

import io.fentadex.model.state.AppState

/**
 * Function object that passes every deleted state straight to the view model.
 */
internal class AppStateDeletedReference(val viewModel: AppStateEditorViewModel): (AppState<*>) -> Unit {
    override fun invoke(p1: AppState<*>) {
        viewModel.onAppStateDeleted(p1)
    }
}
