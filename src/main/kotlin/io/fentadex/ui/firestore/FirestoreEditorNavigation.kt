/*
 * Registers a navigation scene under the fixed route "firestore_editor_route" that shows
 * FirestoreEditorScreen for the given project.
 */
package io.fentadex.ui.firestore

import io.fentadex.model.project.Project
import moe.tlaster.precompose.navigation.RouteBuilder
import moe.tlaster.precompose.navigation.transition.NavTransition

fun RouteBuilder.firestoreEditorScreen(
    project: Project,
    navTransition: NavTransition? = null
) {
    scene(
        route = "firestore_editor_route",
        navTransition = navTransition
    ) {
        // The project comes from when the route is built, not from the route itself.
        FirestoreEditorScreen(
            project = project
        )
    }
}
