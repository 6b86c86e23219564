package io.fentadex.auth

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The id token of the signed-in user, sent with each request to the app's servers.
 */
data class FirebaseIdToken(val rawToken: String)

/**
 * Holds the sign-in of this run of the app; every repository shares it.
 */
class AuthRepository {
    val firebaseIdToken: StateFlow<FirebaseIdToken?> = token.asStateFlow()

    fun signInWithGoogle() {
        token.value = FirebaseIdToken(GoogleSignInService.signIn())
    }

    fun signOut() {
        token.value = null
    }

    private companion object {
        val token = MutableStateFlow<FirebaseIdToken?>(null)
    }
}
