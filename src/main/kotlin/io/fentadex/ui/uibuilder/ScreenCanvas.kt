/*
 * Draws a screen's node tree as a 360 by 640 dp preview in which a click selects a node instead of
 * working its control. CanvasNode recurses through the tree, chains each node's visible modifiers
 * and outlines the selected node. A column lays out its children, and any other node draws its
 * control through TraitComponent under a transparent box that catches clicks.
 */
package io.fentadex.ui.uibuilder

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import io.fentadex.model.modifier.ModifierWrapper
import io.fentadex.model.parameter.ColumnTrait
import io.fentadex.model.parameter.ComponentTrait
import io.fentadex.model.parameter.ComposeTrait
import io.fentadex.model.parameter.DropdownTrait
import io.fentadex.model.parameter.NavigationDrawerItemTrait
import io.fentadex.model.parameter.SliderTrait
import io.fentadex.model.parameter.SwitchTrait
import io.fentadex.model.parameter.TabTrait
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.Screen
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode

/**
 * A click on a node selects it instead of working it; a value read from a state shows as default.
 */
@Composable
fun ScreenCanvas(
    project: Project,
    screen: Screen,
    selectedNodeId: String?,
    onSelectNode: (ComposeNode) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.size(360.dp, 640.dp).border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
    ) {
        CanvasNode(project, screen.rootNode, selectedNodeId, onSelectNode, Modifier.fillMaxSize())
    }
}

@Composable
private fun CanvasNode(
    project: Project,
    node: ComposeNode,
    selectedNodeId: String?,
    onSelectNode: (ComposeNode) -> Unit,
    modifier: Modifier = Modifier,
) {
    val trait = node.trait.value
    var nodeModifier = modifier
    // Visible modifiers are chained in list order, so a Size followed by an Offset sizes the node
    // before moving it. Hidden ones are skipped.
    node.modifiers.filter { it.visible }.forEach { nodeModifier = nodeModifier.then(it.toModifier()) }
    // Added after the node's own modifiers, so the selection outline wraps the node as they size
    // and place it.
    if (node.id == selectedNodeId) nodeModifier = nodeModifier.border(2.dp, MaterialTheme.colorScheme.primary)
    // The content description names the node by its trait, and the click reports this node itself.
    val select = Modifier.semantics { contentDescription = trait.iconText() }.clickable { onSelectNode(node) }
    if (trait is ColumnTrait) {
        // The 48 dp minimum keeps an empty column clickable. The click is added before the
        // padding, so a click on the padded rim selects the column, while a click on a child
        // reaches the child's own clickable first.
        Column(
            modifier = nodeModifier.defaultMinSize(48.dp, 48.dp)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant)
                .then(select)
                .padding(4.dp),
        ) {
            node.children.forEach { CanvasNode(project, it, selectedNodeId, onSelectNode) }
        }
    } else {
        // Min constraints pass down to the control, so a Size modifier stretches it. The
        // transparent box composed after the control covers it and takes the clicks meant for it,
        // so a click selects the node.
        Box(modifier = nodeModifier, propagateMinConstraints = true) {
            TraitComponent(project, trait)
            Box(Modifier.matchParentSize().then(select))
        }
    }
}

/**
 * Draws one control with empty callbacks, since the overlay in CanvasNode takes the clicks. A
 * component node recurses into the component's root with no selected id and a no-op callback, so
 * nothing inside the component is outlined and a click still selects the instance. A component id
 * not found in the project draws nothing.
 */
@Composable
private fun TraitComponent(project: Project, trait: ComposeTrait) {
    // Each value is parsed from its display text with a fallback. A slider value "abc" gives 0f. A
    // switch accepts only exact "true" or "false", so "True" gets the default. Steps of -2 become
    // 0, because Slider rejects negative counts. Dropdown items "a,b,c" show "a".
    when (trait) {
        is SliderTrait -> Slider(
            value = trait.value.displayText(project).toFloatOrNull() ?: 0f,
            onValueChange = {},
            enabled = trait.enabled.displayText(project).toBooleanStrictOrNull() ?: true,
            steps = (trait.steps.displayText(project).toIntOrNull() ?: 0).coerceAtLeast(0),
        )

        is SwitchTrait -> Switch(
            checked = trait.checked.displayText(project).toBooleanStrictOrNull() ?: false,
            onCheckedChange = {},
            enabled = trait.enabled.displayText(project).toBooleanStrictOrNull() ?: true,
        )

        is DropdownTrait -> OutlinedTextField(
            value = trait.items?.displayText(project)?.substringBefore(",").orEmpty(),
            onValueChange = {},
            readOnly = true,
            label = { Text(trait.label.displayText(project)) },
            trailingIcon = { Icon(Icons.Outlined.ArrowDropDown, contentDescription = null) },
        )

        is NavigationDrawerItemTrait -> NavigationDrawerItem(
            label = { Text(trait.labelProperty.displayText(project)) },
            selected = false,
            onClick = {},
            icon = trait.imageVectorHolder?.let { { Icon(it.imageVector, contentDescription = null) } },
        )

        is TabTrait -> Tab(
            selected = true,
            onClick = {},
            text = trait.text?.let { { Text(it.displayText(project)) } },
            icon = trait.icon?.let { { Icon(it.imageVector, contentDescription = null) } },
        )

        is ComponentTrait -> project.findComponentOrNull(trait.componentId)?.let { CanvasNode(project, it.rootNode, null, {}) }

        else -> {}
    }
}

/**
 * Composable because horizontalScroll needs a remembered scroll state, which can only be created
 * during composition.
 */
@Composable
private fun ModifierWrapper.toModifier(): Modifier =
    when (this) {
        is ModifierWrapper.Height -> Modifier.height(height)
        is ModifierWrapper.HorizontalScroll -> Modifier.horizontalScroll(rememberScrollState())
        is ModifierWrapper.Offset -> Modifier.offset(x, y)
        is ModifierWrapper.Size -> Modifier.size(width, height)
    }
