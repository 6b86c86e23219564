/*
 * Stores four corner sizes in Dp as an immutable value whose spec() uses the CornerValueHolder
 * default.
 */
package io.fentadex.ui.inspector.propertyeditor

import androidx.compose.ui.unit.Dp
import io.fentadex.model.parameter.wrapper.CornerValueHolder
import io.fentadex.model.parameter.wrapper.ShapeCornerSpec

/**
 * Keeps the generated copy() public even though the constructor is private.
 */
@ExposedCopyVisibility
data class CornerValueHolderImpl private constructor(
    override val topStart: Dp,
    override val topEnd: Dp,
    override val bottomEnd: Dp,
    override val bottomStart: Dp,
) : CornerValueHolder {
    override fun spec(): ShapeCornerSpec = super.spec()
}
