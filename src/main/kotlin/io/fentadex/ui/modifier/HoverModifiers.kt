/*
 * Pointer hover helpers: one swaps the cursor for a hand, the other lays a faint onSurface tint
 * over the element while the pointer is over it.
 */
package io.fentadex.ui.modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon

/**
 * Shows the hand cursor over a clickable element.
 */
fun Modifier.hoverIconClickable(): Modifier = pointerHoverIcon(PointerIcon.Hand)

/**
 * Tints the element lightly while the pointer is over it.
 */
fun Modifier.hoverOverlay(): Modifier =
    composed {
        // composed gives each element its own remembered interaction source, so hovering one
        // element does not tint another.
        val interactionSource = remember { MutableInteractionSource() }
        val hovered by interactionSource.collectIsHoveredAsState()
        // The tint is onSurface at 8% alpha; when not hovered the background is transparent.
        val overlay = if (hovered) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f) else Color.Transparent
        hoverable(interactionSource).background(overlay)
    }
