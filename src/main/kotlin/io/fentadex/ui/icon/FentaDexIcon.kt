/*
 * Draws a Material3 Icon at a fixed 20dp, tinted with the current content color unless a tint is
 * given.
 */
package io.fentadex.ui.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The app's icon at its usual 20dp size.
 */
@Composable
fun FentaDexIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    // The 20dp size is appended after the caller's modifier rather than replacing it.
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = modifier.size(20.dp),
        tint = tint,
    )
}
