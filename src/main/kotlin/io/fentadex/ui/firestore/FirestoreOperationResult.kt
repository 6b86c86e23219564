package io.fentadex.ui.firestore

import org.jetbrains.compose.resources.StringResource

/**
 * The firestore operations can either succeed or fail.
 *
 * This sealed interface is to hold the result of the operation [Success] or [Failure]
 */
sealed interface FirestoreOperationResult {

    data object Success : FirestoreOperationResult
    /**
     * Carries a string resource, not text, so the message is resolved where it is displayed.
     */
    data class Failure(
        val stringResource: StringResource
    ) : FirestoreOperationResult
}
