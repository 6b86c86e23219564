package io.fentadex.ui

import androidx.compose.runtime.compositionLocalOf

/**
 * Shows a snackbar with the message and an optional action label; true when the action was taken.
 */
val LocalOnShowSnackbar = compositionLocalOf<suspend (message: String, actionLabel: String?) -> Boolean> { { _, _ -> false } }

/**
 * Tells the project editor that a dialog is shown, so it can hold back its own key handling.
 */
val LocalOnAnyDialogIsShown = compositionLocalOf<() -> Unit> { {} }

/**
 * Tells the project editor that the dialogs are closed again.
 */
val LocalOnAllDialogsClosed = compositionLocalOf<() -> Unit> { {} }
