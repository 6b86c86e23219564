/*
 * Suspends while the issue itself moves the navigator to its top-level destination.
 */
package io.fentadex.ui.toolbar

import io.fentadex.model.project.issue.TrackableIssue
import moe.tlaster.precompose.navigation.Navigator

internal suspend fun navigateFromIssuesPanelMenu(
    trackableIssue: TrackableIssue,
    navigator: Navigator,
) {
    trackableIssue.onNavigateToTopLevelDestination(navigator)
}
