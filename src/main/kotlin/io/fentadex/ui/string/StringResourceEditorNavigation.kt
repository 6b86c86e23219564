/*
 * Registers the string resource editor as a navigation scene whose content shows
 * StringResourceEditorScreen for the given project, with navTransition passed through as given.
 */
package io.fentadex.ui.string

import io.fentadex.model.project.Project
import moe.tlaster.precompose.navigation.RouteBuilder
import moe.tlaster.precompose.navigation.transition.NavTransition

fun RouteBuilder.stringResourceEditorScreen(
    project: Project,
    navTransition: NavTransition? = null,
) {
    scene(
        route = "string_resource_editor_route",
        navTransition = navTransition,
    ) {
        StringResourceEditorScreen(
            project = project,
        )
    }
}
