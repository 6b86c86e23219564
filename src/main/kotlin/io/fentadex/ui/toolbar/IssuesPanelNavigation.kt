/*
 * Works the same way as the menu variant: it delegates to the issue's own top-level navigation.
 */
package io.fentadex.ui.toolbar

import io.fentadex.model.project.issue.TrackableIssue
import moe.tlaster.precompose.navigation.Navigator

internal suspend fun navigateFromIssuesPanel(
    trackableIssue: TrackableIssue,
    navigator: Navigator,
) {
    trackableIssue.onNavigateToTopLevelDestination(navigator)
}
