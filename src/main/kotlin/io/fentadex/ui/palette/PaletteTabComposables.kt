/*
 * Holds two composable lambdas that render the palette tab and one palette icon from
 * default-constructed data, for use as previews.
 */
package io.fentadex.ui.palette

import androidx.compose.runtime.Composable
import io.fentadex.model.palette.emptyPaletteNodeCallbacks
import io.fentadex.model.parameter.ColumnTrait
import io.fentadex.model.project.Project
import io.fentadex.ui.zoomablecontainer.ZoomableContainerStateHolder

internal object PaletteTabComposables {
    /**
     * Creates a new Project and zoom-state holder on each composition and passes the empty
     * callbacks, so no interaction is wired up.
     */
    @JvmField
    val paletteTabPreview: @Composable () -> Unit = {
        val mockProject = Project()
        val mockZoomableContainerStateHolder = ZoomableContainerStateHolder()

        PaletteTab(
            mockProject,
            emptyPaletteNodeCallbacks,
            mockZoomableContainerStateHolder,
        )
    }

    /**
     * Takes the icon and its text from a default ColumnTrait.
     */
    @JvmField
    val paletteIconPreview: @Composable () -> Unit = {
        val columnTrait = ColumnTrait()
        PaletteIcon(
            icon = columnTrait.icon(),
            iconText = columnTrait.iconText(),
            description = "Preview icon",
        )
    }
}
