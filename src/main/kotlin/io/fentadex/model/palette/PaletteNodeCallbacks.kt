/*
 * Bundles a palette entry's callbacks; emptyPaletteNodeCallbacks ignores the chosen trait and the
 * add request.
 */
package io.fentadex.model.palette

import io.fentadex.model.parameter.ComposeTrait

class PaletteNodeCallbacks(
    val onTraitChosen: (ComposeTrait) -> Unit,
    val onAddComponent: () -> Unit = {},
)

val emptyPaletteNodeCallbacks = PaletteNodeCallbacks(onTraitChosen = {})
