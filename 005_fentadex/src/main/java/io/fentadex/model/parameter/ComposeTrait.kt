package io.fentadex.model.parameter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a node is: which composable it stands for, with that composable's parameters.
 */
@Serializable
sealed interface ComposeTrait

/**
 * A container that lays its children out in a column; the root of every screen.
 */
@Serializable
@SerialName("ColumnTrait")
class ColumnTrait : ComposeTrait
