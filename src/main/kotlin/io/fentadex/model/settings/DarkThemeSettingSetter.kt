/*
 * Draws a titled row of segmented buttons, one per DarkThemeSetting entry, and marks the entry
 * equal to the UI state's setting as selected. A click changes nothing by itself: it passes the
 * setting to the state's callback, and the selection only moves once the caller supplies a new UI
 * state.
 */
package io.fentadex.model.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

data class DarkThemeSettingSetterUiState(
    val darkThemeSetting: DarkThemeSetting,
    val onDarkThemeSettingChanged: (DarkThemeSetting) -> Unit,
)

/**
 * Chooses whether the app follows the system's theme or stays light or dark.
 */
@Composable
fun DarkThemeSettingSetter(uiState: DarkThemeSettingSetterUiState) {
    Column {
        Text("Theme", style = MaterialTheme.typography.titleSmall)
        SingleChoiceSegmentedButtonRow {
            // Index and entry count give each button its position shape, so the first and last
            // buttons get the outer rounded corners; entries follow declaration order: System,
            // Light, Dark.
            DarkThemeSetting.entries.forEachIndexed { index, setting ->
                SegmentedButton(
                    selected = uiState.darkThemeSetting == setting,
                    onClick = { uiState.onDarkThemeSettingChanged(setting) },
                    shape = SegmentedButtonDefaults.itemShape(index, DarkThemeSetting.entries.size),
                ) {
                    // The enum name is shown as is, so renaming an entry also changes its label.
                    Text(setting.name)
                }
            }
        }
    }
}
