package io.fentadex.ui.string

import androidx.compose.runtime.MutableState
import io.fentadex.model.project.string.ResourceLocale

// Flips the locale's membership in the selection based on its state when the item was composed.
internal class LocaleClickToggle(
    private val isSelected: Boolean,
    private val locale: ResourceLocale,
    private val selectedLocales: MutableState<Set<ResourceLocale>>,
) : Function0<Unit> {
    override operator fun invoke() {
        // isSelected is fixed at construction, so a stale instance repeats the same add or remove
        // instead of toggling.
        selectedLocales.value =
            if (isSelected) {
                selectedLocales.value - locale
            } else {
                selectedLocales.value + locale
            }
    }
}
