/*
 * Requests focus through the stored FocusRequester when invoked as a suspend function of a
 * CoroutineScope, so it can serve as a coroutine block.
 */
package io.fentadex.ui.inspector.propertyeditor

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine action that requests focus through [focusRequester].
 */
internal class FocusRequestAction(
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
