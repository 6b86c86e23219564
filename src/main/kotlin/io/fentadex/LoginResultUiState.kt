package io.fentadex

import io.fentadex.auth.FirebaseIdToken

/**
 * Whether the user has signed in, chosen to go on without signing in, or not yet chosen.
 */
sealed interface LoginResultUiState {
    data object NotStarted : LoginResultUiState

    data object WithoutSignIn : LoginResultUiState

    data class Success(val firebaseIdToken: FirebaseIdToken) : LoginResultUiState
}
