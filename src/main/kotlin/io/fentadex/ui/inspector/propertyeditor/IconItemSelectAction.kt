/*
 * Records an untyped item as the selected icon when invoked, first casting it to the icon type
 * matching the style held in the filter state, then writing it to the shared selection state.
 */
package io.fentadex.ui.inspector.propertyeditor

import androidx.compose.runtime.MutableState
import io.fentadex.materialicons.Filled
import io.fentadex.materialicons.ImageVectorHolder
import io.fentadex.materialicons.MaterialIcon
import io.fentadex.materialicons.Outlined
import io.fentadex.materialicons.Rounded
import io.fentadex.materialicons.Sharp
import io.fentadex.materialicons.TwoTone

/**
 * Stores [item] as the selected icon, cast to the icon type of the current filter.
 */
internal class IconItemSelectAction(
    private val item: Any?,
    private val filter: MutableState<MaterialIcon>,
    private val selectedIcon: MutableState<ImageVectorHolder?>,
) : () -> Unit {
    override fun invoke() {
        // If the item is null or belongs to a different style than the filter, the cast throws
        // before the assignment and leaves the previous selection unchanged.
        val holder: ImageVectorHolder = when (filter.value) {
            MaterialIcon.Outlined -> item as Outlined
            MaterialIcon.Filled -> item as Filled
            MaterialIcon.Rounded -> item as Rounded
            MaterialIcon.Sharp -> item as Sharp
            MaterialIcon.TwoTone -> item as TwoTone
        }
        selectedIcon.value = holder
    }
}
