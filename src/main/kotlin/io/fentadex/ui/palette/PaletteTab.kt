/*
 * Lays out the palette as wrapping 80 dp cards: built-in traits first, then one card per component
 * of the project, then a card to create a new component. Clicking a trait or component card passes
 * its trait to onTraitChosen; the last card calls onAddComponent instead.
 */
package io.fentadex.ui.palette

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import io.fentadex.model.palette.PaletteNodeCallbacks
import io.fentadex.model.parameter.ComponentTrait
import io.fentadex.model.parameter.ComposeTrait
import io.fentadex.model.project.Project
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.modifier.hoverIconClickable
import io.fentadex.ui.zoomablecontainer.ZoomableContainerStateHolder

@Composable
fun PaletteTab(
    project: Project,
    paletteNodeCallbacks: PaletteNodeCallbacks,
    zoomableContainerStateHolder: ZoomableContainerStateHolder,
) {
    FlowRow(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Built-in traits use their icon text both as the label and in the description, so for
        // icon text X the description reads "Add X".
        ComposeTrait.paletteTraits().forEach { trait ->
            PaletteIcon(
                icon = trait.icon(),
                iconText = trait.iconText(),
                description = "Add ${trait.iconText()}",
                modifier = Modifier.hoverIconClickable().clickable { paletteNodeCallbacks.onTraitChosen(trait) },
            )
        }
        // Each component becomes a ComponentTrait built from its id, which supplies the icon,
        // while the label and description use the component's name.
        project.components.forEach { component ->
            val trait = ComponentTrait(component.id)
            PaletteIcon(
                icon = trait.icon(),
                iconText = component.name,
                description = "Add ${component.name}",
                modifier = Modifier.hoverIconClickable().clickable { paletteNodeCallbacks.onTraitChosen(trait) },
            )
        }
        // Always the last card, shown even when the project has no components.
        PaletteIcon(
            icon = Icons.Outlined.Add,
            iconText = "New component",
            description = "New component",
            modifier = Modifier.hoverIconClickable().clickable { paletteNodeCallbacks.onAddComponent() },
        )
    }
}

@Composable
fun PaletteIcon(
    icon: ImageVector,
    iconText: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its click handling and hand cursor apply to the whole
    // fixed 80 dp card.
    OutlinedCard(modifier = modifier.size(80.dp)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The description is for accessibility services; the visible label is the text below
            // the icon.
            FentaDexIcon(icon, contentDescription = description)
            Text(iconText, style = MaterialTheme.typography.labelSmall)
        }
    }
}
