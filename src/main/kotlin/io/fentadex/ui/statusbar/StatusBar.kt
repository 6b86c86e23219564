/*
 * Shows a single status line at the bottom of the editor. StatusBarUiState is a closed set of
 * states; StatusBar maps each state to a message and a colour, and adds a progress bar only while
 * loading.
 */
package io.fentadex.ui.statusbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Normal carries no message and renders empty text; every other state carries the message to show.
 */
sealed interface StatusBarUiState {
    data object Normal : StatusBarUiState

    data class Loading(val message: String) : StatusBarUiState

    data class Failure(val message: String) : StatusBarUiState

    data class Success(val message: String) : StatusBarUiState

    data class JsBrowserRunSuccess(val message: String) : StatusBarUiState
}

/**
 * The line at the bottom of the project editor: the last message, a progress bar while loading.
 */
@Composable
fun StatusBar(uiState: StatusBarUiState, modifier: Modifier = Modifier) {
    Surface(color = MaterialTheme.colorScheme.surfaceContainer, modifier = modifier.fillMaxWidth()) {
        Row(modifier = Modifier.height(28.dp).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The when is exhaustive over the sealed states, so a new state needs its own branch
            // here. Failures use the error colour, both success kinds use the primary colour, and
            // the rest use onSurface.
            val (message, color) =
                when (uiState) {
                    StatusBarUiState.Normal -> "" to MaterialTheme.colorScheme.onSurface
                    is StatusBarUiState.Loading -> uiState.message to MaterialTheme.colorScheme.onSurface
                    is StatusBarUiState.Failure -> uiState.message to MaterialTheme.colorScheme.error
                    is StatusBarUiState.Success -> uiState.message to MaterialTheme.colorScheme.primary
                    is StatusBarUiState.JsBrowserRunSuccess -> uiState.message to MaterialTheme.colorScheme.primary
                }
            // The indicator is placed before the message and takes 120 dp, including its 12 dp end
            // padding.
            if (uiState is StatusBarUiState.Loading) {
                LinearProgressIndicator(modifier = Modifier.width(120.dp).padding(end = 12.dp))
            }
            Text(message, color = color, style = MaterialTheme.typography.bodySmall)
        }
    }
}
