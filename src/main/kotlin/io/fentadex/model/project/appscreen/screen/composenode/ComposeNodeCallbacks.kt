package io.fentadex.model.project.appscreen.screen.composenode

import io.fentadex.model.EventResult
import io.fentadex.model.action.Action
import io.fentadex.model.modifier.ModifierWrapper
import io.fentadex.model.parameter.CanvasEditable
import io.fentadex.model.parameter.ComposeTrait
import io.fentadex.model.parameter.ParameterWrapper

/**
 * The changes the inspector makes to a node; an implementation changes the project and saves it.
 */
interface ComposeNodeCallbacks {
    fun onTraitUpdated(node: ComposeNode, trait: ComposeTrait)

    /**
     * As onTraitUpdated, with the reasons the parameters can't be taken; lazyListSource is null.
     */
    fun onParamsUpdatedWithLazyListSource(node: ComposeNode, trait: ComposeTrait, lazyListSource: Any?): EventResult

    fun onActionUpdated(node: ComposeNode, action: Action)

    fun onAddParameterToCanvasEditable(canvasEditable: CanvasEditable, parameter: ParameterWrapper)

    fun onModifierAdded(node: ComposeNode, modifierWrapper: ModifierWrapper)

    fun onModifierUpdatedAt(node: ComposeNode, index: Int, modifierWrapper: ModifierWrapper)

    fun onModifierRemovedAt(node: ComposeNode, index: Int)

    fun onModifierVisibilityToggledAt(node: ComposeNode, index: Int)
}
