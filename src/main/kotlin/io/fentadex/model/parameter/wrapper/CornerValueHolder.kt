/*
 * Holds four corner radii; spec() puts them in a set, so four equal values (8.dp each) give
 * AllCorners, and any difference gives EachCorner.
 */
package io.fentadex.model.parameter.wrapper

import androidx.compose.ui.unit.Dp

enum class ShapeCornerSpec { AllCorners, EachCorner }

interface CornerValueHolder {
    val topStart: Dp
    val topEnd: Dp
    val bottomEnd: Dp
    val bottomStart: Dp

    fun spec(): ShapeCornerSpec =
        if (setOf(topStart, topEnd, bottomEnd, bottomStart).size == 1) ShapeCornerSpec.AllCorners else ShapeCornerSpec.EachCorner
}
