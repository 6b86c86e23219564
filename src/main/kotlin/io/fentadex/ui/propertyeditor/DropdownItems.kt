package io.fentadex.ui.propertyeditor

import androidx.compose.ui.text.AnnotatedString

/**
 * A dropdown item that decides itself whether it is the selected item.
 */
interface DropdownItemComparable {
    fun isSameItem(item: Any): Boolean
}

/**
 * A dropdown item that gives its own label.
 */
interface DropdownTextDisplayable {
    fun asDropdownText(): AnnotatedString
}
