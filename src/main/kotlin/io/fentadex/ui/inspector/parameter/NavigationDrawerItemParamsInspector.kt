/*
 * Shows editors for a navigation drawer item node's trait: an editable text field for its label
 * and an icon picker. Each edit builds a changed copy of the current trait and hands it to the
 * node callbacks, which apply it. Label edits use the lazy-list-aware update, which returns error
 * messages. Resetting the label sets it to an empty intrinsic string.
 */
package io.fentadex.ui.inspector.parameter

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import io.fentadex.model.parameter.NavigationDrawerItemTrait
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.model.property.StringProperty
import io.fentadex.ui.LocalOnShowSnackbar
import io.fentadex.ui.inspector.propertyeditor.IconPropertyEditor
import io.fentadex.ui.modifier.hoverOverlay
import io.fentadex.ui.propertyeditor.AssignableEditableTextPropertyEditor
import kotlinx.coroutines.launch

@Composable
fun NavigationDrawerItemParamsInspector(
    node: ComposeNode,
    project: Project,
    composeNodeCallbacks: ComposeNodeCallbacks,
) {
    // The cast throws if the node holds any other trait type, so this inspector only works for
    // navigation drawer item nodes; every copy below starts from this snapshot.
    val trait = node.trait.value as NavigationDrawerItemTrait
    val coroutineScope = rememberCoroutineScope()
    val onShowSnackbar = LocalOnShowSnackbar.current
    Column {
        AssignableEditableTextPropertyEditor(
            label = "Label",
            initialProperty = trait.labelProperty,
            project = project,
            node = node,
            onValueChanged = { property, lazyListChildParams ->
                val result = composeNodeCallbacks.onParamsUpdatedWithLazyListSource(
                    node,
                    trait.copy(labelProperty = property),
                    lazyListChildParams,
                )
                // Show each validation error as a snackbar
                result.errorMessages.forEach {
                    // Each message gets its own coroutine in the composition-bound scope, so the
                    // callback returns without waiting on the snackbar.
                    coroutineScope.launch {
                        onShowSnackbar(it, null)
                    }
                }
            },
            onValueReset = {
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    trait.copy(labelProperty = StringProperty.StringIntrinsicValue("")),
                )
            },
            modifier = Modifier.hoverOverlay(),
            singleLine = true,
        )
        // Icon changes go through plain onTraitUpdated, so no error messages come back here; a
        // null holder passes a null imageVector to the editor.
        IconPropertyEditor(
            label = "Icon",
            onIconSelected = {
                composeNodeCallbacks.onTraitUpdated(
                    node,
                    trait.copy(imageVectorHolder = it),
                )
            },
            modifier = Modifier.hoverOverlay(),
            imageVector = trait.imageVectorHolder?.imageVector,
        )
    }
}
