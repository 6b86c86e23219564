/*
 * Coroutine block that requests focus from the captured FocusRequester each time it is run.
 */
package io.fentadex.ui.string

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class RequestFocusSuspendLambda(
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
