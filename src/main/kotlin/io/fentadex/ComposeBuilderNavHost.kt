/*
 * Builds the app's navigation host: it follows the given navigator, opens on "login_route", and
 * registers the login screen, passing every callback and the login state provider to it unchanged.
 */
package io.fentadex

import androidx.compose.runtime.Composable
import io.fentadex.ui.login.loginScreen
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.NavHost
import org.jetbrains.jewel.window.DecoratedWindowScope

/**
 * The title-bar setters and the skip-sign-in callback are nullable with no-op defaults, so callers
 * may omit them or pass null.
 */
@Composable
fun ComposeBuilderNavHost(
    navigator: Navigator,
    onGoogleSignInClicked: () -> Unit,
    onLogOut: () -> Unit,
    onTitleBarRightContentSet: ((@Composable DecoratedWindowScope.() -> Unit) -> Unit)? = { },
    onTitleBarLeftContentSet: ((@Composable DecoratedWindowScope.() -> Unit) -> Unit)? = { },
    onUseWithoutSignIn: (() -> Unit)? = { },
    loginUiStateProvider: @Composable () -> LoginResultUiState,
) {
   // The login screen is the only destination registered in this builder.
   NavHost(
       navigator = navigator,
       initialRoute = "login_route",
   ) {
       loginScreen(
           onGoogleSignInClicked = onGoogleSignInClicked,
           onLogOut = onLogOut,
           onTitleBarRightContentSet = onTitleBarRightContentSet,
           onTitleBarLeftContentSet = onTitleBarLeftContentSet,
           onUseWithoutSignIn = onUseWithoutSignIn,
           loginUiStateProvider = loginUiStateProvider
       )
   }
}
