/*
 * Lays out the open project's editor and wires up its shared services: a navigator and a
 * status-bar view model for each project, a snackbar host, and a dialog flag fed through
 * composition locals. The rail and the NavHost share the navigator, so a rail click changes the
 * scene and the current route marks the selected item. The toolbar reports run progress to the
 * status bar through statusBarViewModel.
 */
package io.fentadex.ui.top

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import io.fentadex.model.project.Project
import io.fentadex.ui.LocalOnAllDialogsClosed
import io.fentadex.ui.LocalOnAnyDialogIsShown
import io.fentadex.ui.LocalOnShowSnackbar
import io.fentadex.ui.TopLevelDestination
import io.fentadex.ui.appstate.appStateEditorScreen
import io.fentadex.ui.firestore.firestoreEditorScreen
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.statusbar.StatusBar
import io.fentadex.ui.statusbar.StatusBarViewModel
import io.fentadex.ui.toolbar.Toolbar
import io.fentadex.ui.themeeditor.themeEditorScreen
import io.fentadex.ui.string.stringResourceEditorScreen
import io.fentadex.ui.uibuilder.uiBuilderScreen
import moe.tlaster.precompose.navigation.NavHost
import moe.tlaster.precompose.navigation.NavOptions
import moe.tlaster.precompose.navigation.rememberNavigator
import moe.tlaster.precompose.viewmodel.viewModel

/**
 * The editor of one project: the toolbar, a rail of the destinations beside the scene of the chosen
 * one, the status bar, and a snackbar host that every editor reaches through LocalOnShowSnackbar.
 */
@Composable
fun ProjectEditor(project: Project) {
    // Keyed on the opened project object, as the editors' view models are.
    val navigator = rememberNavigator(project.hashCode().toString())
    val snackbarHostState = remember { SnackbarHostState() }
    // One flag rather than a count: whichever of the two dialog callbacks ran last decides its
    // value.
    var anyDialogIsShown by remember { mutableStateOf(false) }
    // Keyed on project, so each project gets its own status-bar state.
    val statusBarViewModel = viewModel(modelClass = StatusBarViewModel::class, keys = listOf(project)) { StatusBarViewModel() }
    val statusBarUiState by statusBarViewModel.uiState.collectAsState()
    // Null before the navigator has an entry, which leaves every rail item unselected.
    val currentRoute = navigator.currentEntry.collectAsState(null).value?.route?.route

    // The snackbar callback suspends until the snackbar is gone, then returns true only if its
    // action was pressed and false if it was dismissed.
    CompositionLocalProvider(
        LocalOnShowSnackbar provides { message, actionLabel ->
            snackbarHostState.showSnackbar(message, actionLabel) == SnackbarResult.ActionPerformed
        },
        LocalOnAnyDialogIsShown provides { anyDialogIsShown = true },
        LocalOnAllDialogsClosed provides { anyDialogIsShown = false },
    ) {
        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // The toolbar gets the same navigator, so opening an issue changes the scene in
                // this NavHost.
                Toolbar(project, onStatusBarUiStateChanged = statusBarViewModel::onStatusBarUiStateChanged, navigator = navigator)
                // Takes the height left between the toolbar and the status bar.
                Row(modifier = Modifier.weight(1f)) {
                    NavigationRail {
                        // One item per TopLevelDestination entry; launchSingleTop stops a repeated
                        // click on the current destination from stacking a second copy.
                        TopLevelDestination.entries.forEach { destination ->
                            NavigationRailItem(
                                selected = currentRoute == destination.route,
                                onClick = { navigator.navigate(destination.route, NavOptions(launchSingleTop = true)) },
                                icon = { FentaDexIcon(destination.icon, contentDescription = destination.label) },
                                label = { Text(destination.label) },
                                // While a dialog is up, the editor behind it stays where it is.
                                enabled = !anyDialogIsShown,
                            )
                        }
                    }
                    // Starts on the first destination, which is also the one the rail lists first.
                    NavHost(
                        navigator = navigator,
                        initialRoute = TopLevelDestination.entries.first().route,
                        modifier = Modifier.weight(1f),
                    ) {
                        // Each builder adds an editor's scenes, all bound to the same project
                        // object.
                        appStateEditorScreen(project)
                        themeEditorScreen(project)
                        firestoreEditorScreen(project)
                        stringResourceEditorScreen(project)
                        uiBuilderScreen(project)
                    }
                }
                // Shows the latest state the toolbar reported through onStatusBarUiStateChanged.
                StatusBar(statusBarUiState)
            }
        }
    }
}
