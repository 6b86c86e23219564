/*
 * Holds a composable lambda, for the top app bar parameter inspector, that draws an outlined plus
 * icon inside a tooltip.
 */
package io.fentadex.ui.inspector.parameter

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import io.fentadex.Res
import io.fentadex.add_action_icon
import io.fentadex.ui.Tooltip
import io.fentadex.ui.icon.FentaDexIcon

import org.jetbrains.compose.resources.stringResource

internal object TopAppBarParamsInspectorComposables {
  /**
   * Must be invoked inside composition; the resolved string feeds both the tooltip and the icon
   * description, keeping them identical.
   */
  internal val addActionIcon: @Composable () -> Unit = {
    val contentDesc: String = stringResource(Res.string.add_action_icon)
    Tooltip(contentDesc) {
      // The tint is read from the current MaterialTheme color scheme, so it follows whatever theme
      // encloses the caller.
      FentaDexIcon(
          imageVector = Icons.Outlined.Add,
          contentDescription = contentDesc,
          tint = MaterialTheme.colorScheme.onSurface)
    }
  }
}
