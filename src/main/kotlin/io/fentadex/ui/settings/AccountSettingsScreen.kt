/*
 * Builds the account settings screen in Compose: a heading, the dark theme setter, and a
 * collapsible advanced section that shows the Java home path. AccountSettingsScreen gets a view
 * model, collects its two state flows, and passes their current values down.
 * AdvancedSettingsContent only displays what it is given. Whether the advanced section is open is
 * kept in local remembered state rather than in the view model, so it is lost when the screen
 * leaves composition.
 */
package io.fentadex.ui.settings

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import io.fentadex.Res
import io.fentadex.advanced_settings
import io.fentadex.java_home_description
import io.fentadex.settings
import io.fentadex.model.settings.DarkThemeSettingSetter
import io.fentadex.model.settings.PathSetting
import io.fentadex.ui.Tooltip
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.textfield.SmallOutlinedTextField
import io.fentadex.ui.utils.TreeExpander
import moe.tlaster.precompose.viewmodel.viewModel
import org.jetbrains.compose.resources.stringResource

@Composable
fun AccountSettingsScreen(modifier: Modifier = Modifier) {
    // The lambda only builds the instance; viewModel keeps and reuses it across recompositions
    // instead of constructing a new one each time.
    val viewModel = viewModel(modelClass = AccountSettingsViewModel::class) {
        AccountSettingsViewModel()
    }
    // collectAsState subscribes to the flow and triggers recomposition on each emission; the value
    // may be null, which the advanced section shows as an empty field.
    val javaHomePath = viewModel.javaHomePath.collectAsState().value
    val darkThemeSettingsUiState = viewModel.darkThemeSettingsUiState.collectAsState().value
    Column(
        modifier = modifier,
    ) {
        Text(
            stringResource(Res.string.settings),
            modifier = Modifier.padding(bottom = 24.dp),
            style = MaterialTheme.typography.displaySmall,
        )
        DarkThemeSettingSetter(darkThemeSettingsUiState.darkThemeSettingSetterUiState)

        Spacer(Modifier.size(24.dp))

        // Both the row click and the expander's own click flip this same flag.
        var advancedSettingsOpen by remember { mutableStateOf(false) }
        // Padding comes before clip and clickable, so the trailing 8 dp lies outside the rounded
        // click and ripple area.
        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable { advancedSettingsOpen = !advancedSettingsOpen },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TreeExpander(
                expanded = advancedSettingsOpen,
                onExpandClick = { advancedSettingsOpen = !advancedSettingsOpen },
            )
            Text(
                stringResource(Res.string.advanced_settings),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // When closed, the advanced content is removed from composition entirely. While it is
        // shown, animateContentSize animates changes in the column's size over 200 ms.
        if (advancedSettingsOpen) {
            Column(
                modifier = Modifier.animateContentSize(
                    animationSpec = keyframes {
                        durationMillis = 200
                    },
                ),
            ) {
                AdvancedSettingsContent(javaHomePath = javaHomePath)
            }
        }
    }
}

@Composable
private fun AdvancedSettingsContent(
    javaHomePath: PathSetting?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
    ) {
        Spacer(Modifier.size(16.dp))
        Row(
            verticalAlignment = Alignment.Bottom,
            modifier = Modifier.padding(bottom = 8.dp)
        ) {
            Text(
                "Java Home",
                modifier = Modifier.padding(end = 8.dp),
                style = MaterialTheme.typography.titleSmall,
            )
            val javaHomeDesc = stringResource(Res.string.java_home_description)
            Tooltip(javaHomeDesc) {
                FentaDexIcon(
                    Icons.Outlined.Info,
                    contentDescription = javaHomeDesc,
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            // The note appears only for the environment-variable variant; null and every other
            // PathSetting show no note.
            if (javaHomePath is PathSetting.FromEnvVar) {
                Text(
                    "(Set from Environment Variable)",
                    modifier = Modifier.padding(start = 16.dp),
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }
        // A null setting yields an empty string, so the field still renders.
        val text = javaHomePath?.path() ?: ""
        // Because the field is read-only and its change callback does nothing, the user can focus
        // and select the text. The shown value changes only when the view model emits a new path.
        SmallOutlinedTextField(
            modifier = Modifier.width(880.dp),
            value = text,
            onValueChange = { },
            enabled = true,
            readOnly = true,
            maxLines = 1,
        )
    }

}
