/*
 * Returns the itemContent lambda for a lazy list that shows the string-resource table; each call
 * renders the resource at the given index. Row callbacks are wrapped once per resource and cached
 * with remember, so recomposition reuses them. Default locale and selection are read from shared
 * MutableState during composition, so a change to either recomposes the rows.
 */
package io.fentadex.ui.string

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.model.project.string.ResourceLocale
import io.fentadex.model.project.string.StringResource

// One table row per string resource, followed by a divider spanning the table width.
@Composable
internal fun StringResourceItemContent(
    items: List<StringResource>,
    supportedLocales: List<ResourceLocale>,
    onUpdateStringResourceKey: (StringResource, String) -> Unit,
    onUpdateStringResourceDescription: (StringResource, String) -> Unit,
    onUpdateStringResourceValue: (StringResource, ResourceLocale, String) -> Unit,
    horizontalScrollState: ScrollState,
    tableWidthDp: Float,
    defaultLocale: MutableState<ResourceLocale>,
    selectedResources: MutableState<Set<StringResource>>,
): @Composable LazyItemScope.(Int) -> Unit {
    // The lambda captures items when it is built, so index must fall within that list or
    // items[index] throws.
    return { index ->
        val item = items[index]
        // Selection is replaced by a new set, not mutated in place, so the MutableState sees the
        // change. The toggle reads the current value when called.
        StringResourceTableDataRow(
            item = item,
            supportedLocales = supportedLocales,
            defaultLocale = defaultLocale.value,
            isSelected =
                item in selectedResources.value,
            onSelectResource = remember(item) {
                // Keyed only on the item, so the cached toggle holds on to the selectedResources
                // state object that was passed when this row first composed.
                ResourceSelectionToggle(item, selectedResources)
            },
            onKeyChange = remember(onUpdateStringResourceKey, item) {
                // The upstream callback is part of the key, so a new handler from the caller
                // replaces the cached adapter instead of leaving a stale one; the two adapters
                // below are keyed the same way.
                ResourceKeyUpdate(onUpdateStringResourceKey, item)
            },
            onDescriptionChange = remember(onUpdateStringResourceDescription, item) {
                ResourceDescriptionUpdate(onUpdateStringResourceDescription, item)
            },
            onValueChange = remember(onUpdateStringResourceValue, item) {
                ResourceLocaleValueUpdate(onUpdateStringResourceValue, item)
            },
            horizontalScrollState = horizontalScrollState,
        )
        HorizontalDivider(
            modifier = Modifier.width(tableWidthDp.dp),
        )
    }
}
