package io.fentadex.ui.firestore

import androidx.compose.ui.focus.FocusRequester

/**
 * Moves focus to the first input of the new collection dialog.
 */
internal fun requestFocusOnFirst(first: FocusRequester) {
    // Call only after the first field's requester is attached.
    first.requestFocus()
}
