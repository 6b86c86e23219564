/*
 * Renders one row in a locale picker: a flag, the locale's display name and language code, then a
 * trailing control. The default locale is dimmed and gets a fixed label, while every other locale
 * gets a checkbox. The checkbox's state comes from the isSelected flag, and its toggles go through
 * a handler that receives the shared selectedLocales state.
 */
package io.fentadex.ui.string

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.fentadex.Res
import io.fentadex.default_locale_label
import io.fentadex.model.project.string.ResourceLocale

import org.jetbrains.compose.resources.stringResource

/**
 * Implements a composable function type, so an instance can be passed wherever a composable lambda
 * is expected. Its constructor values are fixed for that instance, so a new instance is needed to
 * show a changed selection.
 */
internal class LocaleRowContent(
    private val locale: ResourceLocale,
    private val isDefault: Boolean,
    private val isSelected: Boolean,
    private val selectedLocales: MutableState<Set<ResourceLocale>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null flagEmoji shows as empty text, but the fixed 44.dp width still keeps the
            // names lined up across rows.
            Text(
                text = locale.flagEmoji.orEmpty(),
                modifier = Modifier.width(44.dp),
                color = if (isDefault) {
                    LocalContentColor.current.copy(alpha = 0.6f)
                } else {
                    LocalContentColor.current
                },
                style = MaterialTheme.typography.headlineMedium,
            )
            Column {
                Text(
                    text = stringResource(locale.displayNameResource),
                    color = if (isDefault) {
                        LocalContentColor.current.copy(alpha = 0.6f)
                    } else {
                        LocalContentColor.current
                    },
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The default check comes first, so a default locale stays dimmed even when
                // isSelected is true. Otherwise a selected row uses onPrimaryContainer at 0.7
                // alpha, and an unselected row uses onSurfaceVariant.
                Text(
                    text = locale.languageCode,
                    color = if (isDefault) {
                        LocalContentColor.current.copy(alpha = 0.6f)
                    } else if (isSelected) {
                        MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Takes all leftover width, so the label or checkbox sits at the row's end.
            Spacer(Modifier.weight(1f))
            if (isDefault) {
                // The default locale is always supported, so it is labelled instead of offering a checkbox
                Text(
                    text = stringResource(Res.string.default_locale_label),
                    color = LocalContentColor.current.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall,
                )
            } else {
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = remember(selectedLocales, locale) {
                        LocaleCheckedChange(locale, selectedLocales)
                    },
                )
            }
        }
    }
}
