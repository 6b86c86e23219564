/*
 * Renders the editor panel for a tab node's trait, with one text field and one icon picker. Each
 * edit copies the node's TabTrait with one field changed and passes the copy to
 * composeNodeCallbacks.onTraitUpdated, so the trait is never changed in place. The handlers are
 * remembered with the callbacks, node and trait as keys, so a new trait value gives new lambdas
 * that copy from it and not from an older one.
 */
package io.fentadex.ui.inspector.parameter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.model.parameter.TabTrait
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNodeCallbacks
import io.fentadex.model.property.StringProperty
import io.fentadex.ui.inspector.propertyeditor.IconPropertyEditor
import io.fentadex.ui.modifier.hoverOverlay
import io.fentadex.ui.propertyeditor.BasicEditableTextProperty

@Composable
fun TabParamsInspector(
    project: Project,
    node: ComposeNode,
    composeNodeCallbacks: ComposeNodeCallbacks,
) {
    // The cast throws ClassCastException if the node's trait is not a TabTrait, so this inspector
    // must only be shown for tab nodes.
    val tabTrait = node.trait.value as TabTrait
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null text is shown as an empty field; a set text is shown through
        // displayText(project).
        BasicEditableTextProperty(
            tabTrait.text?.displayText(project) ?: "",
            remember(composeNodeCallbacks, node, tabTrait) {
                { it: String ->
                    composeNodeCallbacks.onTraitUpdated(
                        node,
                        tabTrait.copy(
                            // An empty input clears the tab text
                            text =
                                if (it.isEmpty()) {
                                    null
                                } else {
                                    // Non-empty input is stored as a literal value. For example,
                                    // typing "Home" stores StringIntrinsicValue("Home") and
                                    // replaces any property that was there before.
                                    StringProperty.StringIntrinsicValue(it)
                                },
                        ),
                    )
                }
            },
            label = "Text",
            modifier =
                Modifier
                    .hoverOverlay()
                    .fillMaxWidth(),
        )

        IconPropertyEditor(
            label = "Icon",
            onIconSelected =
                remember(composeNodeCallbacks, node, tabTrait) {
                    {
                        // Only the icon field is replaced here; copy keeps the current text.
                        composeNodeCallbacks.onTraitUpdated(
                            node,
                            tabTrait.copy(icon = it),
                        )
                    }
                },
            modifier = Modifier.hoverOverlay().padding(horizontal = 8.dp),
            onIconRemoved =
                remember(composeNodeCallbacks, node, tabTrait) {
                    {
                        // A null icon makes imageVector null, so the editor shows no icon
                        // selected.
                        composeNodeCallbacks.onTraitUpdated(
                            node,
                            tabTrait.copy(icon = null),
                        )
                    }
                },
            imageVector = tabTrait.icon?.imageVector,
        )
    }
}
