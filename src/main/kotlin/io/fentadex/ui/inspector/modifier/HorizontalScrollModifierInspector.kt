/*
 * Shows the inspector entry for a horizontal scroll modifier, passing the node, wrapper, index,
 * callbacks, visibility toggle and modifier straight to ModifierInspectorContainer.
 */
package io.fentadex.ui.inspector.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.fentadex.model.modifier.ModifierWrapper
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks

@Composable
fun HorizontalScrollModifierInspector(
    node: ComposeNode,
    wrapper: ModifierWrapper.HorizontalScroll,
    modifierIndex: Int,
    composeNodeCallbacks: ComposeNodeCallbacks,
    onVisibilityToggleClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The trailing content lambda is empty, so no property editors are added inside the container.
    ModifierInspectorContainer(
        node,
        wrapper,
        modifierIndex,
        composeNodeCallbacks,
        onVisibilityToggleClicked,
        modifier,
    ) { }
}
