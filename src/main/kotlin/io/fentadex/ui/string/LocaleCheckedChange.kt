/*
 * Checkbox callback for one locale: checked adds the locale to the shared selection set and
 * unchecked removes it. Each change assigns a new set, so observers of the state see it.
 */
package io.fentadex.ui.string

import androidx.compose.runtime.MutableState
import io.fentadex.model.project.string.ResourceLocale

internal class LocaleCheckedChange(
    private val locale: ResourceLocale,
    private val selectedLocales: MutableState<Set<ResourceLocale>>,
) : Function1<Boolean, Unit> {
    override operator fun invoke(checked: Boolean) {
        selectedLocales.value =
            if (checked) {
                selectedLocales.value + locale
            } else {
                selectedLocales.value - locale
            }
    }
}
