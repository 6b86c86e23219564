package io.fentadex.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Widgets
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The destinations of the project editor's rail, in the order it shows them.
 */
enum class TopLevelDestination(
    val route: String,
    val label: String,
    val icon: ImageVector,
) {
    UiBuilder("ui_builder_route", "UI builder", Icons.Outlined.Widgets),
    Settings("settings_route", "Settings", Icons.Outlined.Settings),
}
