/*
 * Registers the app state editor screen on a PreCompose route builder under the fixed route
 * string, rendering AppStateEditor for the project given.
 */
package io.fentadex.ui.appstate

import io.fentadex.model.project.Project
import moe.tlaster.precompose.navigation.RouteBuilder
import moe.tlaster.precompose.navigation.transition.NavTransition

fun RouteBuilder.appStateEditorScreen(
    project: Project,
    navTransition: NavTransition? = null,
) {
    scene(
        route = "appstate_editor_route",
        navTransition = navTransition
    ) {
        AppStateEditor(
            project = project
        )
    }
}
