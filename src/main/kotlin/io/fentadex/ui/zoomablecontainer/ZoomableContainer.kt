/*
 * Shows content at an adjustable scale, with zoom buttons and the current percentage in the
 * bottom-end corner. The scale lives in a ZoomableContainerStateHolder as Compose state, so a
 * button press recomposes the container and any other composable given the same holder.
 */
package io.fentadex.ui.zoomablecontainer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CenterFocusStrong
import androidx.compose.material.icons.outlined.ZoomIn
import androidx.compose.material.icons.outlined.ZoomOut
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import io.fentadex.ui.icon.FentaDexIcon
import kotlin.math.roundToInt

/**
 * The zoom of a ZoomableContainer, in steps of a quarter between 25% and 300%.
 */
class ZoomableContainerStateHolder {
    var scale by mutableFloatStateOf(1f)
        private set

    /**
     * Capped at 300%: 2.75 goes to 3, and 3 stays at 3.
     */
    fun zoomIn() {
        scale = (scale + 0.25f).coerceAtMost(3f)
    }

    /**
     * Floored at 25%: 0.5 goes to 0.25, and 0.25 stays at 0.25.
     */
    fun zoomOut() {
        scale = (scale - 0.25f).coerceAtLeast(0.25f)
    }

    fun resetZoom() {
        scale = 1f
    }
}

@Composable
fun ZoomableContainer(
    stateHolder: ZoomableContainerStateHolder,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Clipping keeps enlarged content from drawing over the neighbouring columns.
    Box(modifier = modifier.clipToBounds()) {
        // graphicsLayer scales the drawing about its centre without changing the layout size. The
        // zoom row is a sibling, so it stays unscaled.
        Box(
            modifier = Modifier.fillMaxSize().graphicsLayer(scaleX = stateHolder.scale, scaleY = stateHolder.scale),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
        Row(modifier = Modifier.align(Alignment.BottomEnd), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = stateHolder::zoomOut) { FentaDexIcon(Icons.Outlined.ZoomOut, "Zoom out") }
            // Rounded to a whole percent, so 1.25 shows as 125%.
            Text("${(stateHolder.scale * 100).roundToInt()}%")
            IconButton(onClick = stateHolder::zoomIn) { FentaDexIcon(Icons.Outlined.ZoomIn, "Zoom in") }
            IconButton(onClick = stateHolder::resetZoom) { FentaDexIcon(Icons.Outlined.CenterFocusStrong, "Reset zoom") }
        }
    }
}
