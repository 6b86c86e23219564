/*
 * Wraps Jewel's Tooltip so that callers pass only a string, which is drawn as text with 8 dp
 * padding, while the modifier and content pass straight through.
 */
package io.fentadex.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A plain-text tooltip shown while the pointer rests on [content].
 */
@Composable
fun Tooltip(
    text: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    org.jetbrains.jewel.ui.component.Tooltip(
        tooltip = { Text(text, modifier = Modifier.padding(8.dp)) },
        modifier = modifier,
        content = content,
    )
}
