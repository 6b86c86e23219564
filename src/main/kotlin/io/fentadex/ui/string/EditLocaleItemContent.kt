/*
 * Renders one row of the lazy locale list as a full-width clickable surface, coloured by whether
 * its locale is the default, selected or neither. The row reads the shared selectedLocales state
 * to check membership. Clicks go to a LocaleClickToggle, and EditLocaleItemRow draws the inner
 * content using the same state.
 */
package io.fentadex.ui.string

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.fentadex.model.project.string.ResourceLocale

class EditLocaleItemContent(
    private val items: List<ResourceLocale>,
    private val defaultLocale: ResourceLocale,
    private val selectedLocales: MutableState<Set<ResourceLocale>>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val locale = items[index]
        val isSelected = selectedLocales.value.contains(locale)
        val isDefault = locale == defaultLocale
        val onClick =
            remember(selectedLocales, isSelected, locale) {
                LocaleClickToggle(isSelected, locale, selectedLocales)
            }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !isDefault, onClick = onClick),
            shape = MaterialTheme.shapes.medium,
            color = if (isDefault) {
                MaterialTheme.colorScheme.surfaceVariant
            } else {
                if (isSelected) {
                    MaterialTheme.colorScheme.primaryContainer
                } else {
                    MaterialTheme.colorScheme.surface
                }
            },
            content = {
                EditLocaleItemRow(locale, isDefault, isSelected, selectedLocales)
            },
        )
    }
}
