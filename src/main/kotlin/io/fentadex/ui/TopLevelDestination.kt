/*
 * Lists the editor's top-level screens, each with a route string, a rail label and an outlined
 * Material icon.
 */
package io.fentadex.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DataObject
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.LocalFireDepartment
import androidx.compose.material.icons.outlined.Translate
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
    /**
     * UiBuilder comes first, so it is entries[0] with ordinal 0; reordering the entries reorders
     * the rail.
     */
    UiBuilder("ui_builder_route", "UI builder", Icons.Outlined.Widgets),
    Firestore("firestore_editor_route", "Firestore", Icons.Outlined.LocalFireDepartment),
    AppState("appstate_editor_route", "App state", Icons.Outlined.DataObject),
    Theme("theme_editor_route", "Theme", Icons.Outlined.Palette),
    StringResources("string_resource_editor_route", "Strings", Icons.Outlined.Translate),
}
