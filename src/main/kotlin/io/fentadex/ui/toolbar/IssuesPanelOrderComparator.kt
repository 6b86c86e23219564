package io.fentadex.ui.toolbar

import io.fentadex.model.project.issue.TrackableIssue

/**
 * Orders issues by the ordinal of the destination each one navigates to.
 */
class IssuesPanelOrderComparator : Comparator<TrackableIssue> {
    override fun compare(
        a: TrackableIssue,
        b: TrackableIssue,
    ): Int {
        // Issues sharing a destination compare as 0, so a stable sort keeps their input order.
        val navA = a.issue.destination.destinationToNavigate().ordinal
        val navB = b.issue.destination.destinationToNavigate().ordinal
        return navA.compareTo(navB)
    }
}
