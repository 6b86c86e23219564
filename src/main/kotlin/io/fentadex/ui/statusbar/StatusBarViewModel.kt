/*
 * Holds the status bar state in a StateFlow that starts at Normal and changes only through
 * onStatusBarUiStateChanged. Normal, Failure, Success and JsBrowserRunSuccess always overwrite the
 * current state. A Loading request is ignored while a Failure or either success state is shown, so
 * a late loading update cannot hide a finished result.
 */
package io.fentadex.ui.statusbar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import moe.tlaster.precompose.viewmodel.ViewModel

class StatusBarViewModel : ViewModel() {
    /**
     * Only this class writes the mutable flow; callers get the read-only view through uiState.
     */
    private val _uiState = MutableStateFlow<StatusBarUiState>(StatusBarUiState.Normal)
    val uiState: StateFlow<StatusBarUiState> = _uiState

    fun onStatusBarUiStateChanged(newState: StatusBarUiState) {
        when (newState) {
            StatusBarUiState.Normal -> {
                _uiState.value = newState
            }

            is StatusBarUiState.Loading -> {
                // A loading state only replaces a normal or another loading state
                when (uiState.value) {
                    StatusBarUiState.Normal -> {
                        _uiState.value = newState
                    }

                    is StatusBarUiState.Loading -> {
                        _uiState.value = newState
                    }

                    is StatusBarUiState.Failure -> { }
                    is StatusBarUiState.JsBrowserRunSuccess -> { }
                    is StatusBarUiState.Success -> { }
                }
            }

            is StatusBarUiState.Failure -> _uiState.value = newState
            is StatusBarUiState.Success -> _uiState.value = newState
            is StatusBarUiState.JsBrowserRunSuccess -> _uiState.value = newState
        }
    }
}
