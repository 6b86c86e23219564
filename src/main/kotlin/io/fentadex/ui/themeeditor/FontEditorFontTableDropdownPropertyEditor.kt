/*
 * Shows the chosen entry of a list as a clickable label, and opens a dropdown menu of every entry
 * that can be shown as text. Picking an entry reports its index and value through onValueChanged
 * and closes the menu. The label finds its entry by matching selectedItem first and falls back to
 * selectedIndex. The row's click handler, the menu's dismiss callback and each menu item all share
 * the remembered expanded flag. A question-mark icon with a tooltip follows when support text is
 * given.
 */
package io.fentadex.ui.themeeditor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.onClick
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.QuestionMark
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import io.fentadex.model.project.Project
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.propertyeditor.DropdownItemComparable
import io.fentadex.ui.propertyeditor.DropdownTextDisplayable
import org.jetbrains.jewel.ui.component.Tooltip

/**
 * The opt-in is needed because Modifier.onClick is an experimental foundation API.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun FontEditorFontTableDropdownPropertyEditor(
    project: Project,
    // Items in the dropdown list
    items: List<Any?>,
    onValueChanged: (Int, Any?) -> Unit,
    // Text to support the property editor
    supportTooltipText: String? = null,
    selectedIndex: Int? = null,
    selectedItem: Any? = null,
) {
    // Remembered across recompositions, so the menu stays open or closed between redraws. It
    // starts closed.
    var expanded by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .padding(bottom = 4.dp)
            .wrapContentHeight()
            .onClick {
                // Every click on the row toggles the menu.
                expanded = !expanded
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.wrapContentSize(Alignment.Center)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With an empty list no label is drawn at all, only the expand icon.
                if (items.isNotEmpty()) {
                    // An entry that implements DropdownItemComparable is matched with isSameItem,
                    // as long as selectedItem is non-null. Any other entry is matched with
                    // equality. If nothing matches, items[selectedIndex] is used, so selectedIndex
                    // must then be within bounds. For example, with items ["A","B"], selectedItem
                    // "C" and selectedIndex 1, the label shows "B".
                    val item = items.find {
                        if (it is DropdownItemComparable && selectedItem != null) {
                            it.isSameItem(selectedItem)
                        } else {
                            it == selectedItem
                        }
                    } ?: selectedIndex?.let { items[it] }
                    // With no match and no index, an empty padded text takes the label's place.
                    if (item == null) {
                        Text(
                            text = "",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .alpha(1f)
                        )
                    } else {
                        // Only String, AnnotatedString, DropdownTextDisplayable and Enum values
                        // get a label. Any other type yields null and shows nothing beside the
                        // icon.
                        val displayText = when (item) {
                            is String -> AnnotatedString(item)
                            is AnnotatedString -> item
                            is DropdownTextDisplayable -> {
                                item.asDropdownText()
                            }

                            is Enum<*> -> {
                                AnnotatedString(item.name)
                            }

                            else -> null
                        }
                        if (displayText != null) {
                            Text(
                                text = displayText,
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurface,
                                modifier = Modifier
                                    .wrapContentWidth()
                            )
                        }
                    }
                }
                FentaDexIcon(
                    imageVector = Icons.Outlined.ExpandMore,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.secondary
                )
            }

            // The menu sits in the same Box as the label, so it opens anchored to that label.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // The index reported is the entry's position in the full list, and skipped entries
                // still count. For example, in ["A", 5, "B"] the 5 is not shown, and choosing "B"
                // reports index 2.
                items.forEachIndexed { index, item ->
                    val displayText = when (item) {
                        is String -> AnnotatedString(item)
                        is AnnotatedString -> item
                        is DropdownTextDisplayable -> {
                            item.asDropdownText()
                        }

                        is Enum<*> -> {
                            AnnotatedString(item.name)
                        }

                        else -> null
                    }
                    if (displayText != null) {
                        // A choice reports the change first and then closes the menu. The
                        // displayed label changes only if the caller passes a new selectedItem or
                        // selectedIndex.
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = displayText,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurface,
                                    modifier = Modifier.wrapContentWidth()
                                )
                            },
                            onClick = {
                                onValueChanged(index, item)
                                expanded = false
                            },
                        )
                    }
                }
            }
        }

        // The help icon appears whenever the text is non-null, even if it is empty.
        if (supportTooltipText != null) {
            Tooltip(tooltip = {
                Text(
                    supportTooltipText,
                    modifier = Modifier.padding(8.dp)
                )
            }) {
                // The tooltip text doubles as the icon's content description for accessibility.
                Icon(
                    imageVector = Icons.Outlined.QuestionMark,
                    contentDescription = supportTooltipText,
                    tint = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier
                        .size(16.dp, 16.dp)
                        .alpha(1f)
                )
            }
        }
    }
}
