/*
 * Tracks which screen and node are selected in the builder and applies each edit directly to the
 * in-memory project, then writes the whole project through the repository. Selection is kept as
 * ids in Compose state and resolved against the project on every read. The class also serves as
 * the ComposeNodeCallbacks the inspectors call and builds the palette's callbacks.
 */
package io.fentadex.ui.uibuilder

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.fentadex.model.EventResult
import io.fentadex.model.action.Action
import io.fentadex.model.modifier.ModifierWrapper
import io.fentadex.model.palette.PaletteNodeCallbacks
import io.fentadex.model.parameter.CanvasEditable
import io.fentadex.model.parameter.ComposeTrait
import io.fentadex.model.parameter.ParameterWrapper
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.project.appscreen.screen.Screen
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.model.project.component.Component
import io.fentadex.model.property.ValueFromState
import moe.tlaster.precompose.viewmodel.ViewModel

/**
 * Every change to the project is saved at once.
 */
class UiBuilderViewModel(
    private val project: Project,
    private val projectRepository: ProjectRepository,
) : ViewModel(), ComposeNodeCallbacks {
    private var selectedScreenId by mutableStateOf<String?>(null)
    private var selectedNodeId by mutableStateOf<String?>(null)

    /**
     * Falls back to the first screen when the id is null or no longer present. With screens a and
     * b and id c, it returns a; with no screens, it returns null.
     */
    val selectedScreen: Screen?
        get() = project.screenHolder.screens.let { screens -> screens.firstOrNull { it.id == selectedScreenId } ?: screens.firstOrNull() }

    val selectedNode: ComposeNode?
        get() = selectedScreen?.findNode(selectedNodeId)

    val paletteNodeCallbacks = PaletteNodeCallbacks(onTraitChosen = ::onTraitChosen, onAddComponent = ::onAddComponent)

    fun onAddScreen() {
        // addScreen returns the new screen, which becomes the selection with no node selected.
        onSelectScreen(project.screenHolder.addScreen())
        save()
    }

    fun onSelectScreen(screen: Screen) {
        selectedScreenId = screen.id
        // The node id belonged to the previous screen, so it is cleared.
        selectedNodeId = null
    }

    fun onScreenNameUpdated(screen: Screen, name: String) {
        project.screenHolder.renameScreen(screen, name)
        save()
    }

    /**
     * If the deleted screen was selected, its id stays set, but selectedScreen falls back to the
     * first remaining screen.
     */
    fun onDeleteScreen(screen: Screen) {
        project.screenHolder.deleteScreen(screen)
        save()
    }

    fun onScreensSwapped(from: Int, to: Int) {
        project.screenHolder.swapScreens(from, to)
        save()
    }

    fun onSelectNode(node: ComposeNode) {
        selectedNodeId = node.id
    }

    /**
     * Without a screen, the chosen trait is dropped. Otherwise the new node goes to addNode along
     * with the selected node or null, and the new node becomes the selection.
     */
    private fun onTraitChosen(trait: ComposeTrait) {
        val screen = selectedScreen ?: return
        val node = ComposeNode(trait)
        screen.addNode(node, selectedNode)
        selectedNodeId = node.id
        save()
    }

    private fun onAddComponent() {
        // The name comes from the count, so with two components the new one is Component3.
        project.components.add(Component(name = "Component${project.components.size + 1}"))
        save()
    }

    override fun onTraitUpdated(node: ComposeNode, trait: ComposeTrait) {
        node.trait.value = trait
        save()
    }

    override fun onParamsUpdatedWithLazyListSource(node: ComposeNode, trait: ComposeTrait, lazyListSource: Any?): EventResult {
        // Collects one message for each property bound to a state whose type differs from the type
        // the property accepts. Properties not read from a state are not checked. The trait is
        // stored and saved only when no message was collected, so a single mismatch rejects the
        // whole update.
        val result = EventResult(
            trait.properties().mapNotNull { (name, property, acceptedType) ->
                val type = (property as? ValueFromState)?.valueType(project)
                "$name accepts ${acceptedType.displayName(project)}, not ${type?.displayName(project)}".takeIf { type != null && type != acceptedType }
            },
        )
        if (result.isSuccessful()) onTraitUpdated(node, trait)
        return result
    }

    override fun onActionUpdated(node: ComposeNode, action: Action) {
        node.action.value = action
        save()
    }

    override fun onAddParameterToCanvasEditable(canvasEditable: CanvasEditable, parameter: ParameterWrapper) {
        canvasEditable.parameters.add(parameter)
        save()
    }

    override fun onModifierAdded(node: ComposeNode, modifierWrapper: ModifierWrapper) {
        node.modifiers.add(modifierWrapper)
        save()
    }

    override fun onModifierUpdatedAt(node: ComposeNode, index: Int, modifierWrapper: ModifierWrapper) {
        node.updateModifierAt(index, modifierWrapper)
        save()
    }

    override fun onModifierRemovedAt(node: ComposeNode, index: Int) {
        node.modifiers.removeAt(index)
        save()
    }

    override fun onModifierVisibilityToggledAt(node: ComposeNode, index: Int) {
        node.toggleModifierVisibilityAt(index)
        save()
    }

    private fun save() = projectRepository.saveProject(project)
}
