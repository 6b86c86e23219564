/*
 * Holds a composable lambda that draws an outlined numbered-list icon for the chip group parameter
 * inspector.
 */
package io.fentadex.ui.inspector.parameter

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FormatListNumbered
import androidx.compose.runtime.Composable

import io.fentadex.ui.icon.FentaDexIcon

internal object ChipGroupParamsInspectorComposables {
  /**
   * Reads no string resource or theme value, so composition scope is its only requirement.
   */
  internal val itemsIcon: @Composable () -> Unit = {
    FentaDexIcon(imageVector = Icons.Outlined.FormatListNumbered, contentDescription = "")
  }
}
