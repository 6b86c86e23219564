/*
 * Keeps composable content as lambda values in an object, so icons, dialog button labels and
 * previews can be passed by reference instead of being rebuilt at each call site. The two preview
 * lambdas build sample data and hand it, with no-op callbacks, to ScreenBuilderTab and
 * DeleteScreenDialog.
 */
package io.fentadex.ui.screenbuilder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import io.fentadex.Res
import io.fentadex.add_screen
import io.fentadex.cancel
import io.fentadex.delete
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.Screen
import io.fentadex.ui.icon.FentaDexIcon
import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas used by ScreenBuilderTab and its previews.
object ScreenBuilderTabComposables {

    /**
     * The label comes from a string resource, so it follows the app's locale.
     */
    internal val addScreenIcon: @Composable () -> Unit = {
        FentaDexIcon(
            imageVector = Icons.Outlined.Add,
            contentDescription = stringResource(Res.string.add_screen),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * Unlike the add icon, the label is a fixed literal, and the icon uses the theme's error
     * color.
     */
    internal val deleteScreenIcon: @Composable () -> Unit = {
        FentaDexIcon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = "Delete screen",
            tint = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, so this can be passed
     * straight to a button.
     */
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.cancel),
        )
    }

    internal val deleteButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.delete),
            color = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * A new Project with three screens is built on every recomposition. The six callbacks are
     * positional, so their order must match ScreenBuilderTab's parameters.
     */
    internal val screenBuilderTabPreview: @Composable () -> Unit = {
        val project = Project()
        val screen0 = Screen("HomeScreen", "Home")
        val screen1 = Screen("ProfileScreen", "Profile")
        val screen2 = Screen("SettingsScreen", "Settings")
        project.screenHolder.screens.addAll(
            listOf(screen0, screen1, screen2)
        )
        ScreenBuilderTab(
            project,
            { _, _ -> },
            {},
            {},
            {},
            {},
            { _, _ -> },
        )
    }

    /**
     * One sample screen and two no-op callbacks are enough to render the dialog.
     */
    internal val deleteScreenDialogPreview: @Composable () -> Unit = {
        val screen = Screen("MyScreen", "MyScreen")
        DeleteScreenDialog(
            screen,
            {},
            {},
        )
    }
}
