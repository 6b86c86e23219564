/*
 * Shows a snackbar with the localized message of a failed Firestore operation and no action label.
 */
package io.fentadex.ui.firestore

import org.jetbrains.compose.resources.getString

internal suspend fun showFailureSnackbar(
    onShowSnackbar: suspend (message: String, actionLabel: String?) -> Boolean,
    result: FirestoreOperationResult
) {
    // The cast throws ClassCastException for any non-Failure result, so call this only with a
    // Failure.
    val message = getString((result as FirestoreOperationResult.Failure).stringResource)
    onShowSnackbar(
        message,
        null
    )
}
