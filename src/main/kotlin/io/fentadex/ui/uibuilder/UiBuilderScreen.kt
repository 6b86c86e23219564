/*
 * Lays out the UI builder in three columns: screens and palette, a zoomable canvas and an
 * inspector, with the onboarding overlay over them. Every edit goes to one UiBuilderViewModel,
 * which hands the selected screen and node back down. The inspector picks its editors by the
 * selected node's trait type. Each column registers itself as an onboarding target so the overlay
 * can outline it.
 */
package io.fentadex.ui.uibuilder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.model.parameter.ComponentTrait
import io.fentadex.model.parameter.DropdownTrait
import io.fentadex.model.parameter.NavigationDrawerItemTrait
import io.fentadex.model.parameter.SliderTrait
import io.fentadex.model.parameter.SwitchTrait
import io.fentadex.model.parameter.TabTrait
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.settings.SettingsRepository
import io.fentadex.ui.LocalOnAllDialogsClosed
import io.fentadex.ui.LocalOnAnyDialogIsShown
import io.fentadex.ui.inspector.action.ActionInspector
import io.fentadex.ui.inspector.component.ComponentInspector
import io.fentadex.ui.inspector.modifier.ModifiersInspector
import io.fentadex.ui.inspector.parameter.DropdownParamsInspector
import io.fentadex.ui.inspector.parameter.NavigationDrawerItemParamsInspector
import io.fentadex.ui.inspector.parameter.SliderParamsInspector
import io.fentadex.ui.inspector.parameter.SwitchParamsInspector
import io.fentadex.ui.inspector.parameter.TabParamsInspector
import io.fentadex.ui.palette.PaletteTab
import io.fentadex.ui.screenbuilder.ScreenBuilderTab
import io.fentadex.ui.uibuilder.onboarding.OnboardingOverlay
import io.fentadex.ui.uibuilder.onboarding.TargetArea
import io.fentadex.ui.uibuilder.onboarding.onboardingTarget
import io.fentadex.ui.uibuilder.onboarding.rememberOnboardingManager
import io.fentadex.ui.zoomablecontainer.ZoomableContainer
import io.fentadex.ui.zoomablecontainer.ZoomableContainerStateHolder
import moe.tlaster.precompose.viewmodel.viewModel

@Composable
fun UiBuilderScreen(project: Project) {
    // Keyed by the project, so opening another project creates a new view model, while
    // recompositions reuse the existing one and skip this factory.
    val viewModel = viewModel(modelClass = UiBuilderViewModel::class, keys = listOf(project)) {
        UiBuilderViewModel(project, ProjectRepository())
    }
    // remember builds the SettingsRepository once instead of on every recomposition.
    val onboardingManager = rememberOnboardingManager(remember { SettingsRepository() })
    // One zoom holder, kept across recompositions, is passed to both the palette and the canvas
    // container.
    val zoomableContainerStateHolder = remember { ZoomableContainerStateHolder() }
    // Both getters read the view model's selection ids, which are Compose state, so selecting a
    // screen or node recomposes this screen.
    val screen = viewModel.selectedScreen
    val node = viewModel.selectedNode
    val onAnyDialogIsShown = LocalOnAnyDialogIsShown.current
    val onAllDialogsClosed = LocalOnAllDialogsClosed.current
    Box {
        Row(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.width(280.dp).fillMaxHeight().onboardingTarget(TargetArea.Palette, onboardingManager)) {
                // The tab reports one shown flag for its dialogs, which is split into the two
                // app-wide dialog callbacks.
                ScreenBuilderTab(
                    project,
                    viewModel::onScreenNameUpdated,
                    viewModel::onAddScreen,
                    viewModel::onSelectScreen,
                    viewModel::onDeleteScreen,
                    { shown -> if (shown) onAnyDialogIsShown() else onAllDialogsClosed() },
                    viewModel::onScreensSwapped,
                    selectedScreenId = screen?.id,
                )
                HorizontalDivider()
                PaletteTab(project, viewModel.paletteNodeCallbacks, zoomableContainerStateHolder)
            }
            // weight(1f) gives the canvas the width left between the 280 dp and 320 dp columns.
            ZoomableContainer(
                zoomableContainerStateHolder,
                Modifier.weight(1f).fillMaxHeight().onboardingTarget(TargetArea.Canvas, onboardingManager),
            ) {
                // The screen is null only when the project has no screens, because selectedScreen
                // falls back to the first screen.
                if (screen != null) {
                    ScreenCanvas(project, screen, node?.id, viewModel::onSelectNode)
                } else {
                    Text("Add a screen")
                }
            }
            Column(
                modifier = Modifier.width(320.dp).fillMaxHeight().verticalScroll(rememberScrollState())
                    .onboardingTarget(TargetArea.Inspector, onboardingManager).padding(8.dp),
            ) {
                if (node != null) {
                    // Keyed by node id, so state remembered by the inspectors is dropped when
                    // another node is selected and no edit field keeps the previous node's text.
                    key(node.id) {
                        val trait = node.trait.value
                        Text(trait.iconText(), style = MaterialTheme.typography.titleMedium)
                        // Traits not listed here show only their title and the modifiers
                        // inspector. A component whose id is not found shows neither its name nor
                        // its inspector.
                        when (trait) {
                            is SliderTrait -> SliderParamsInspector(project, node, viewModel)
                            is SwitchTrait -> SwitchParamsInspector(project, node, viewModel)
                            is DropdownTrait -> DropdownParamsInspector(project, node, viewModel)
                            is NavigationDrawerItemTrait -> NavigationDrawerItemParamsInspector(node, project, viewModel)
                            is TabTrait -> TabParamsInspector(project, node, viewModel)
                            is ComponentTrait -> project.findComponentOrNull(trait.componentId)?.let {
                                Text(it.name, modifier = Modifier.padding(start = 8.dp))
                                ComponentInspector(project, node, it, viewModel)
                            }
                            else -> {}
                        }
                        // Only drawer items and tabs get an action editor, while every node gets
                        // the modifiers inspector.
                        if (trait is NavigationDrawerItemTrait || trait is TabTrait) ActionInspector(project, node, viewModel)
                        ModifiersInspector(node, viewModel)
                    }
                }
            }
        }
        // Placed last in the Box, so the overlay is drawn over the three columns.
        OnboardingOverlay(onboardingManager)
    }
}
