/*
 * Renders one editable row for a data field: a name box, a kind menu, a default-value box and a
 * delete button. The row keeps no copy of the field; each edit goes back through a callback with
 * the row's index, so the caller owns the field list and passes updated fields back in. Its only
 * local state is the menu's open flag and the default text exactly as typed, which may not parse
 * for the current kind.
 */
package io.fentadex.ui.datatype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.model.datatype.DataField
import io.fentadex.model.datatype.FieldType
import io.fentadex.ui.firestore.CollapseDropdown
import io.fentadex.ui.firestore.ExpandDropdownOnClick
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.textfield.SmallOutlinedTextField

@Composable
fun DataTypeDetailFieldRow(
    field: DataField,
    index: Int,
    onNameUpdated: (Int, String) -> Unit,
    onDefaultValueUpdated: (Int, FieldType<*>) -> Unit,
    onDeletionRequested: (Int) -> Unit,
) {
    val fieldType = field.fieldType
    val kindMenuExpanded = remember { mutableStateOf(false) }
    // Kept as typed; text not fitting the kind shows as an error.
    var defaultValueText by remember(fieldType::class) { mutableStateOf(fieldType.defaultValue.toString()) }
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SmallOutlinedTextField(
            value = field.name,
            onValueChange = { onNameUpdated(index, it) },
            label = { Text("Field name") },
            singleLine = true,
            modifier = Modifier.width(200.dp),
        )
        // The menu sits inside the button's content, so it opens anchored to the button.
        TextButton(onClick = ExpandDropdownOnClick(true, kindMenuExpanded), modifier = Modifier.width(96.dp)) {
            Text(fieldType::class.simpleName!!)
            DropdownMenu(expanded = kindMenuExpanded.value, onDismissRequest = CollapseDropdown(kindMenuExpanded)) {
                // Choosing the kind already shown sends nothing, so the typed default is kept;
                // another kind is sent as a fresh instance carrying that kind's own default value.
                listOf(FieldType.String(), FieldType.Int(), FieldType.Float(), FieldType.Boolean()).forEach { kind ->
                    DropdownMenuItem(text = { Text(kind::class.simpleName!!) }, onClick = {
                        if (kind::class != fieldType::class) onDefaultValueUpdated(index, kind)
                        kindMenuExpanded.value = false
                    })
                }
            }
        }
        // Since the text is remembered per kind class, a kind change resets it to the new kind's
        // default, while edits parsed from typing leave it as typed; only text that parses is sent
        // upward, and other text stays in the box flagged as an error.
        SmallOutlinedTextField(
            value = defaultValueText,
            onValueChange = { text ->
                defaultValueText = text
                parseDefaultValue(fieldType, text)?.let { onDefaultValueUpdated(index, it) }
            },
            label = { Text("Default value") },
            isError = parseDefaultValue(fieldType, defaultValueText) == null,
            singleLine = true,
            modifier = Modifier.width(200.dp),
        )
        IconButton(onClick = { onDeletionRequested(index) }) {
            FentaDexIcon(Icons.Outlined.Delete, contentDescription = "Delete field")
        }
    }
}

/**
 * Makes a value of the same kind as fieldType from text, or null when it doesn't parse; String
 * always succeeds. For Int, "12" gives Int(12) and "12.5" gives null; Boolean takes only "true" or
 * "false", case-sensitive.
 */
private fun parseDefaultValue(fieldType: FieldType<*>, text: String): FieldType<*>? =
    when (fieldType) {
        is FieldType.String -> FieldType.String(text)
        is FieldType.Int -> text.toIntOrNull()?.let { FieldType.Int(it) }
        is FieldType.Float -> text.toFloatOrNull()?.let { FieldType.Float(it) }
        is FieldType.Boolean -> text.toBooleanStrictOrNull()?.let { FieldType.Boolean(it) }
    }
