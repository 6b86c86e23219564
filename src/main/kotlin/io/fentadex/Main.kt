/*
 * Starts the desktop window and hosts the top-level composable, which reads the theme setting and
 * sign-in token as state and hands callbacks to the navigation host. Scenes fill the left and
 * right slots of a 40 dp title bar through those callbacks, so the bar content lives in App's
 * state rather than in each scene. The login state the host sees is worked out each time it asks:
 * a token wins, else the without-sign-in flag, else NotStarted.
 */
package io.fentadex

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import io.fentadex.auth.AuthRepository
import io.fentadex.model.settings.DarkThemeSetting
import io.fentadex.model.settings.SettingsRepository
import moe.tlaster.precompose.PreComposeApp
import moe.tlaster.precompose.navigation.rememberNavigator
import org.jetbrains.jewel.window.DecoratedWindowScope

fun main() =
    application {
        Window(
            onCloseRequest = ::exitApplication,
            state = rememberWindowState(width = 1400.dp, height = 900.dp),
            title = "FentaDex",
        ) {
            // Captures the window scope because inside the anonymous object below, this would mean
            // the object itself, not the window scope.
            val windowScope = this
            PreComposeApp {
                // remember keeps one adapter across recompositions; it presents the plain Compose
                // window as the DecoratedWindowScope that the title bar slots take.
                App(remember { object : DecoratedWindowScope { override val window: ComposeWindow = windowScope.window } })
            }
        }
    }

/**
 * The app inside its window: the title bar row that the scenes fill, then the navigation host.
 */
@Composable
fun App(windowScope: DecoratedWindowScope) {
    // The repository is built once, and collectAsState recomposes App whenever settings change,
    // such as the dark-theme choice.
    val settings by remember { SettingsRepository() }.settings.collectAsState()
    // Every AuthRepository shares one token flow held in its companion, so a sign-in done here is
    // seen by other instances too.
    val authRepository = remember { AuthRepository() }
    val firebaseIdToken by authRepository.firebaseIdToken.collectAsState()
    // Set only by the use-without-sign-in callback and cleared on log out; it lives in composition
    // state, so it is not kept across app runs.
    var usedWithoutSignIn by remember { mutableStateOf(false) }
    var titleBarLeftContent by remember { mutableStateOf<@Composable DecoratedWindowScope.() -> Unit>({}) }
    var titleBarRightContent by remember { mutableStateOf<@Composable DecoratedWindowScope.() -> Unit>({}) }
    // System follows the OS setting and is reread on recomposition; Light and Dark ignore the OS.
    val darkTheme =
        when (settings.darkThemeSetting) {
            DarkThemeSetting.System -> isSystemInDarkTheme()
            DarkThemeSetting.Light -> false
            DarkThemeSetting.Dark -> true
        }
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column {
                Surface(color = MaterialTheme.colorScheme.surfaceContainer) {
                    Row(
                        modifier = Modifier.fillMaxWidth().height(40.dp).padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        titleBarLeftContent(windowScope)
                        // The weighted spacer takes all free width, pushing the right slot to the
                        // end of the bar.
                        Spacer(Modifier.weight(1f))
                        titleBarRightContent(windowScope)
                    }
                }
                // The login provider reads the token and flag at the moment it is called; with no
                // token and the flag set it yields WithoutSignIn, a token yields Success even when
                // the flag is set, and log out clears both to give NotStarted.
                ComposeBuilderNavHost(
                    navigator = rememberNavigator(),
                    onGoogleSignInClicked = { authRepository.signInWithGoogle() },
                    onLogOut = {
                        authRepository.signOut()
                        usedWithoutSignIn = false
                    },
                    onTitleBarRightContentSet = { titleBarRightContent = it },
                    onTitleBarLeftContentSet = { titleBarLeftContent = it },
                    onUseWithoutSignIn = { usedWithoutSignIn = true },
                    loginUiStateProvider = {
                        firebaseIdToken?.let { LoginResultUiState.Success(it) }
                            ?: if (usedWithoutSignIn) LoginResultUiState.WithoutSignIn else LoginResultUiState.NotStarted
                    },
                )
            }
        }
    }
}
