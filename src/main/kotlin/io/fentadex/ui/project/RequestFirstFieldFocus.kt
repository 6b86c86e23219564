/*
 * Moves focus to the field whose requester is passed in.
 */
package io.fentadex.ui.project

import androidx.compose.ui.focus.FocusRequester

fun requestFirstFieldFocus(first: FocusRequester) {
    first.requestFocus()
}
