/*
 * Registers the UI builder as a navigation scene at its top-level route, rendering UiBuilderScreen
 * for the given project.
 */
package io.fentadex.ui.uibuilder

import io.fentadex.model.project.Project
import io.fentadex.ui.TopLevelDestination
import moe.tlaster.precompose.navigation.RouteBuilder
import moe.tlaster.precompose.navigation.transition.NavTransition

fun RouteBuilder.uiBuilderScreen(
    project: Project,
    navTransition: NavTransition? = null,
) {
    scene(
        route = TopLevelDestination.UiBuilder.route,
        navTransition = navTransition,
    ) {
        UiBuilderScreen(project = project)
    }
}
