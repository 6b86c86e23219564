package io.fentadex.model.parameter

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDownCircle
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.Tab
import androidx.compose.material.icons.outlined.ToggleOn
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material.icons.outlined.ViewAgenda
import androidx.compose.ui.graphics.vector.ImageVector
import io.fentadex.materialicons.ImageVectorHolder
import io.fentadex.model.property.AssignableProperty
import io.fentadex.model.property.BooleanProperty
import io.fentadex.model.property.FloatProperty
import io.fentadex.model.property.IntProperty
import io.fentadex.model.property.StringProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a node is: which composable it stands for, with that composable's parameters.
 */
@Serializable
sealed interface ComposeTrait {
    fun icon(): ImageVector

    fun iconText(): String

    fun isContainer(): Boolean = false

    companion object {
        fun paletteTraits(): List<ComposeTrait> =
            listOf(ColumnTrait(), SliderTrait(), SwitchTrait(), DropdownTrait(), NavigationDrawerItemTrait(), TabTrait())
    }
}

/**
 * A container that lays its children out in a column; the root of every screen.
 */
@Serializable
@SerialName("ColumnTrait")
class ColumnTrait : ComposeTrait {
    override fun icon() = Icons.Outlined.ViewAgenda

    override fun iconText() = "Column"

    override fun isContainer() = true
}

@Serializable
@SerialName("SliderTrait")
data class SliderTrait(
    val value: AssignableProperty = FloatProperty.FloatIntrinsicValue(),
    val steps: AssignableProperty = IntProperty.IntIntrinsicValue(),
    val enabled: AssignableProperty = BooleanProperty.BooleanIntrinsicValue(true),
) : ComposeTrait {
    override fun icon() = Icons.Outlined.Tune

    override fun iconText() = "Slider"
}

@Serializable
@SerialName("SwitchTrait")
data class SwitchTrait(
    val checked: AssignableProperty = BooleanProperty.BooleanIntrinsicValue(),
    val enabled: AssignableProperty = BooleanProperty.BooleanIntrinsicValue(true),
) : ComposeTrait {
    override fun icon() = Icons.Outlined.ToggleOn

    override fun iconText() = "Switch"
}

@Serializable
@SerialName("DropdownTrait")
data class DropdownTrait(
    val items: AssignableProperty? = null,
    val label: AssignableProperty = StringProperty.StringIntrinsicValue(),
) : ComposeTrait {
    override fun icon() = Icons.Outlined.ArrowDropDownCircle

    override fun iconText() = "Dropdown"
}

@Serializable
@SerialName("NavigationDrawerItemTrait")
data class NavigationDrawerItemTrait(
    val labelProperty: AssignableProperty = StringProperty.StringIntrinsicValue("Item"),
    val imageVectorHolder: ImageVectorHolder? = null,
) : ComposeTrait {
    override fun icon() = Icons.Outlined.Menu

    override fun iconText() = "Drawer item"
}

@Serializable
@SerialName("TabTrait")
data class TabTrait(
    val text: AssignableProperty? = StringProperty.StringIntrinsicValue("Tab"),
    val icon: ImageVectorHolder? = null,
) : ComposeTrait {
    override fun icon() = Icons.Outlined.Tab

    override fun iconText() = "Tab"
}
