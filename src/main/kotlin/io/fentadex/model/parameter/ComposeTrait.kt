/*
 * Models each kind of node as a serializable trait, saved under its SerialName. A trait supplies
 * its icon and caption, whether it holds children, and the TraitProperty rows that pair a row name
 * with the AssignableProperty kept in the trait and the FentaDexType that value must have. A field
 * of a trait reaches those rows only if properties() lists it. paletteTraits builds default
 * instances; ComponentTrait, which has no default component id, is not among them.
 */
package io.fentadex.model.parameter

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDownCircle
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.Tab
import androidx.compose.material.icons.outlined.ToggleOn
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material.icons.outlined.ViewAgenda
import androidx.compose.material.icons.outlined.Widgets
import androidx.compose.ui.graphics.vector.ImageVector
import io.fentadex.materialicons.ImageVectorHolder
import io.fentadex.model.property.AssignableProperty
import io.fentadex.model.property.BooleanProperty
import io.fentadex.model.property.FloatProperty
import io.fentadex.model.property.IntProperty
import io.fentadex.model.property.StringProperty
import io.fentadex.model.type.FentaDexType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a node is: which composable it stands for, with that composable's parameters.
 */
@Serializable
sealed interface ComposeTrait {
    fun icon(): ImageVector

    /**
     * Also names the node in issue messages, e.g. a Slider on screen Home is reported as "Home:
     * Slider".
     */
    fun iconText(): String

    /**
     * ColumnTrait returns true here; Screen.addNode uses this to decide whether a new node goes
     * inside the target or beside it.
     */
    fun isContainer(): Boolean = false

    /**
     * Empty by default, so ColumnTrait and ComponentTrait give no rows; a ComponentTrait's values
     * live in its paramsMap instead.
     */
    fun properties(): List<TraitProperty> = emptyList()

    companion object {
        // Builds new instances on every call, so each pick starts from its own default values.
        fun paletteTraits(): List<ComposeTrait> =
            listOf(ColumnTrait(), SliderTrait(), SwitchTrait(), DropdownTrait(), NavigationDrawerItemTrait(), TabTrait())
    }
}

/**
 * A property of a trait under its name in the inspector, with the type it accepts.
 */
data class TraitProperty(val name: String, val property: AssignableProperty?, val acceptedType: FentaDexType)

/**
 * A container that lays its children out in a column; the root of every screen.
 */
@Serializable
@SerialName("ColumnTrait")
class ColumnTrait : ComposeTrait {
    /**
     * Has no fields, so every ColumnTrait is alike and a column's content lives only in its node's
     * children.
     */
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

    /**
     * Rows come in this order; Value must be a Float, Steps an Int and Enabled a Boolean.
     */
    override fun properties() = listOf(
        TraitProperty("Value", value, FentaDexType.FloatType()),
        TraitProperty("Steps", steps, FentaDexType.IntType()),
        TraitProperty("Enabled", enabled, FentaDexType.BooleanType()),
    )
}

@Serializable
@SerialName("SwitchTrait")
data class SwitchTrait(
    val checked: AssignableProperty = BooleanProperty.BooleanIntrinsicValue(),
    val enabled: AssignableProperty = BooleanProperty.BooleanIntrinsicValue(true),
) : ComposeTrait {
    override fun icon() = Icons.Outlined.ToggleOn

    override fun iconText() = "Switch"

    override fun properties() = listOf(
        TraitProperty("Checked", checked, FentaDexType.BooleanType()),
        TraitProperty("Enabled", enabled, FentaDexType.BooleanType()),
    )
}

/**
 * items starts as null, which the nullable property of TraitProperty allows; its row accepts only
 * a string list (isList = true), whereas label takes a single string.
 */
@Serializable
@SerialName("DropdownTrait")
data class DropdownTrait(
    val items: AssignableProperty? = null,
    val label: AssignableProperty = StringProperty.StringIntrinsicValue(),
) : ComposeTrait {
    override fun icon() = Icons.Outlined.ArrowDropDownCircle

    override fun iconText() = "Dropdown"

    override fun properties() = listOf(
        TraitProperty("Items", items, FentaDexType.StringType(isList = true)),
        TraitProperty("Label", label, FentaDexType.StringType()),
    )
}

/**
 * imageVectorHolder is not listed in properties(), so Label is its one row.
 */
@Serializable
@SerialName("NavigationDrawerItemTrait")
data class NavigationDrawerItemTrait(
    val labelProperty: AssignableProperty = StringProperty.StringIntrinsicValue("Item"),
    val imageVectorHolder: ImageVectorHolder? = null,
) : ComposeTrait {
    override fun icon() = Icons.Outlined.Menu

    override fun iconText() = "Drawer item"

    override fun properties() = listOf(TraitProperty("Label", labelProperty, FentaDexType.StringType()))
}

/**
 * text may be null but starts as "Tab"; icon, like the drawer item's, is not a property row.
 */
@Serializable
@SerialName("TabTrait")
data class TabTrait(
    val text: AssignableProperty? = StringProperty.StringIntrinsicValue("Tab"),
    val icon: ImageVectorHolder? = null,
) : ComposeTrait {
    override fun icon() = Icons.Outlined.Tab

    override fun iconText() = "Tab"

    override fun properties() = listOf(TraitProperty("Text", text, FentaDexType.StringType()))
}

/**
 * An instance of the component with the given id; paramsMap holds the values set for its parameters.
 */
@Serializable
@SerialName("ComponentTrait")
data class ComponentTrait(
    val componentId: String,
    val paramsMap: Map<String, AssignableProperty> = emptyMap(),
) : ComposeTrait {
    /**
     * Has no property rows; Project.issues() checks paramsMap against the component's parameters
     * instead.
     */
    override fun icon() = Icons.Outlined.Widgets

    override fun iconText() = "Component"
}
