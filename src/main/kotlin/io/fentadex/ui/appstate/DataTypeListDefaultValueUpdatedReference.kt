/*
 * A function object that passes an app state and its new list of default values straight to the
 * view model.
 */
package io.fentadex.ui.appstate

import io.fentadex.model.datatype.DataTypeDefaultValue
import io.fentadex.model.state.AppState

internal class DataTypeListDefaultValueUpdatedReference(val viewModel: AppStateEditorViewModel): (AppState<*>, List<DataTypeDefaultValue>) -> Unit {
    override fun invoke(appState: AppState<*>, defaultValue: List<DataTypeDefaultValue>) {
        viewModel.onDataTypeListDefaultValueUpdated(appState, defaultValue)
    }
}
