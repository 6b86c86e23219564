/*
 * Tells whether a preview can run or lacks a JDK. Both cases carry the same parameters through the
 * shared property.
 */
package io.fentadex.ui.toolbar

sealed interface PreviewAvailability {
    val previewAppParams: PreviewAppParams

    data class Available(
        override val previewAppParams: PreviewAppParams,
    ) : PreviewAvailability

    data class JdkNotInstalled(
        override val previewAppParams: PreviewAppParams,
    ) : PreviewAvailability
}
