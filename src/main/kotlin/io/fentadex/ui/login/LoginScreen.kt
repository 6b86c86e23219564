/*
 * Chooses what the login route shows from the current login state: the sign-in screen while login
 * has not started, otherwise the top screen with that state handed on. On the sign-in screen both
 * title bar slots are cleared, and the "use without sign-in" choice appears only when its callback
 * is given.
 */
package io.fentadex.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.LoginResultUiState
import io.fentadex.ui.top.TopScreen
import moe.tlaster.precompose.navigation.RouteBuilder
import org.jetbrains.jewel.window.DecoratedWindowScope

/**
 * The start scene: the sign-in screen until the user signs in or goes on without, then the
 * project list.
 */
fun RouteBuilder.loginScreen(
    onGoogleSignInClicked: () -> Unit,
    onLogOut: () -> Unit,
    onTitleBarRightContentSet: ((@Composable DecoratedWindowScope.() -> Unit) -> Unit)?,
    onTitleBarLeftContentSet: ((@Composable DecoratedWindowScope.() -> Unit) -> Unit)?,
    onUseWithoutSignIn: (() -> Unit)?,
    loginUiStateProvider: @Composable () -> LoginResultUiState,
) {
    scene(route = "login_route") {
        // The provider is read on each recomposition of the scene, so a change of login state
        // swaps the screen; every state other than NotStarted goes to TopScreen.
        when (val loginUiState = loginUiStateProvider()) {
            LoginResultUiState.NotStarted -> {
                // Keyed on Unit, this runs once each time the NotStarted branch enters composition
                // and sets both title bar slots to empty content; a null setter is skipped.
                LaunchedEffect(Unit) {
                    onTitleBarLeftContentSet?.invoke {}
                    onTitleBarRightContentSet?.invoke {}
                }
                LoginScreen(
                    onGoogleSignInClicked = onGoogleSignInClicked,
                    onUseWithoutSignIn = onUseWithoutSignIn,
                )
            }

            else ->
                TopScreen(
                    loginUiState = loginUiState,
                    onLogOut = onLogOut,
                    onTitleBarRightContentSet = onTitleBarRightContentSet,
                    onTitleBarLeftContentSet = onTitleBarLeftContentSet,
                )
        }
    }
}

@Composable
private fun LoginScreen(
    onGoogleSignInClicked: () -> Unit,
    onUseWithoutSignIn: (() -> Unit)?,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("FentaDex", style = MaterialTheme.typography.displayMedium)
        Spacer(Modifier.size(32.dp))
        Button(onClick = onGoogleSignInClicked) {
            Text("Sign in with Google")
        }
        // A null callback hides both this button and its spacer, leaving Google sign-in as the
        // only choice.
        if (onUseWithoutSignIn != null) {
            Spacer(Modifier.size(8.dp))
            TextButton(onClick = onUseWithoutSignIn) {
                Text("Use without sign-in")
            }
        }
    }
}
