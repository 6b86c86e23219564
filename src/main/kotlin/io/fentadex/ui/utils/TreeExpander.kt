/*
 * Two stateless 32 dp icon buttons for expanding tree nodes and sections; the caller owns the
 * expanded flag and flips it in the click callback. The content description names what a click
 * will do: Collapse when expanded, Expand when not.
 */
package io.fentadex.ui.utils

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An arrow that points right when collapsed and down when expanded.
 */
@Composable
fun TreeExpander(
    expanded: Boolean,
    onExpandClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The right arrow is auto-mirrored, so it points left in right-to-left layouts.
    IconButton(onClick = onExpandClick, modifier = modifier.size(32.dp)) {
        Icon(
            imageVector = if (expanded) Icons.Outlined.ExpandMore else Icons.AutoMirrored.Outlined.KeyboardArrowRight,
            contentDescription = if (expanded) "Collapse" else "Expand",
        )
    }
}

/**
 * For headers whose content lies below: the arrow points up when expanded and down when collapsed.
 */
@Composable
fun TreeExpanderInverse(
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both states use up or down arrows, so unlike TreeExpander nothing is mirrored.
    IconButton(onClick = onClick, modifier = modifier.size(32.dp)) {
        Icon(
            imageVector = if (expanded) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
            contentDescription = if (expanded) "Collapse" else "Expand",
        )
    }
}
