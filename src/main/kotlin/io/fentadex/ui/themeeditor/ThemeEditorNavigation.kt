/*
 * Registers a navigation scene under the fixed route "theme_editor_route" that shows the theme
 * editor screen for the given project.
 */
package io.fentadex.ui.themeeditor

import io.fentadex.model.project.Project
import moe.tlaster.precompose.navigation.RouteBuilder
import moe.tlaster.precompose.navigation.transition.NavTransition

fun RouteBuilder.themeEditorScreen(project: Project, navTransition: NavTransition? = null) {
    scene(
        route = "theme_editor_route",
        navTransition = navTransition,
    ) {
        // The project is captured when the route is built, not looked up at navigation time.
        ThemeEditorScreen(
            project = project,
        )
    }
}
