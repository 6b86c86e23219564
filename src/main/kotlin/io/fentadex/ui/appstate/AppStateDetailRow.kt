/*
 * Edits one app state in a row: a name field, the type label, a default-value editor and a delete
 * button, with a nested item editor for data-type lists. Every edit builds a new immutable
 * AppState through renamed or withDefault and hands it to the caller's callbacks; nothing here
 * changes the project. The default value is edited as text held locally. Only text that parses for
 * the state's kind reaches onAppStateUpdated, so the model never holds an invalid number. The add
 * form in the editor screen also uses DefaultValueEditor and both extension functions.
 */
package io.fentadex.ui.appstate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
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
import io.fentadex.editor.validator.FloatValidator
import io.fentadex.editor.validator.IntValidator
import io.fentadex.editor.validator.ValidateResult
import io.fentadex.model.datatype.DataTypeDefaultValue
import io.fentadex.model.project.Project
import io.fentadex.model.state.AppState
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.textfield.SmallOutlinedTextField

/**
 * One app state: its name, type and default value; a data-type list gets an editor of its items
 * below.
 */
@Composable
internal fun AppStateDetailRow(
    project: Project,
    appState: AppState<*>,
    onAppStateUpdated: (AppState<*>) -> Unit,
    onAppStateDeleted: (AppState<*>) -> Unit,
    onDataTypeListDefaultValueUpdated: (AppState<*>, List<DataTypeDefaultValue>) -> Unit,
) {
    // Kept apart from the model so that a number being typed may be invalid for a while.
    var defaultText by remember { mutableStateOf(appState.defaultValue.toString()) }
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Each keystroke renames through a copy and reports it. The field shows appState.name,
            // so its text only changes once the caller stores the renamed state and recomposes.
            SmallOutlinedTextField(
                value = appState.name,
                onValueChange = { onAppStateUpdated(appState.renamed(it)) },
                modifier = Modifier.width(200.dp),
                label = { Text("Name") },
                singleLine = true,
            )
            // For a data-type list this reads as List<ClassName>, or "List<?>" when the data type
            // is gone.
            Text(appState.valueType().displayName(project), modifier = Modifier.width(200.dp).padding(horizontal = 16.dp))
            // The local text always takes the keystroke, so the field can show unfinished input
            // such as "-" or "1." before it parses.
            DefaultValueEditor(appState, defaultText) { text ->
                defaultText = text
                // withDefault gives null for text such as "12a" on an Int state. The stored
                // default then stays at its last valid value while the field keeps showing the bad
                // text.
                appState.withDefault(text)?.let(onAppStateUpdated)
            }
            IconButton(onClick = { onAppStateDeleted(appState) }) {
                FentaDexIcon(Icons.Outlined.Delete, contentDescription = "Delete app state", tint = MaterialTheme.colorScheme.error)
            }
        }
        // Only data-type lists have items; for them DefaultValueEditor draws nothing and this
        // nested editor takes its place.
        if (appState is AppState.CustomDataTypeListAppState) {
            // The new item list goes out together with the state it belongs to, and the view model
            // builds the updated state from the two.
            DataTypeListDefaultEditor(project, appState) { onDataTypeListDefaultValueUpdated(appState, it) }
        }
    }
}

/**
 * A switch for a boolean, nothing for a list, otherwise a text field that flags a text that is no
 * number of the state's kind.
 */
@Composable
internal fun DefaultValueEditor(
    appState: AppState<*>,
    text: String,
    onTextChange: (String) -> Unit,
) {
    Box(modifier = Modifier.width(200.dp)) {
        // The switch position is derived from the text: toBoolean is true only for "true",
        // ignoring case. A toggle sends "true" or "false" back as text, so boolean states take the
        // same text path as numbers.
        when (appState) {
            is AppState.BooleanAppState -> Switch(checked = text.toBoolean(), onCheckedChange = { onTextChange(it.toString()) })
            is AppState.CustomDataTypeListAppState -> Unit
            else -> {
                // Validation only decides how the field looks; string states always pass, and the
                // caller decides separately whether the text becomes a value.
                val result =
                    when (appState) {
                        is AppState.IntAppState -> IntValidator().validate(text)
                        is AppState.FloatAppState -> FloatValidator().validate(text)
                        else -> ValidateResult.Success
                    }
                // supportingText is null on success, so the helper line appears only while the
                // text fails.
                SmallOutlinedTextField(
                    value = text,
                    onValueChange = onTextChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Default value") },
                    supportingText = (result as? ValidateResult.Failure)?.let { { Text(it.message) } },
                    isError = result is ValidateResult.Failure,
                    singleLine = true,
                )
            }
        }
    }
}

/**
 * The items of a data-type list's default value, one row each with a text per field.
 */
@Composable
private fun DataTypeListDefaultEditor(
    project: Project,
    appState: AppState.CustomDataTypeListAppState,
    onUpdated: (List<DataTypeDefaultValue>) -> Unit,
) {
    // A list whose data type is no longer in the project shows no item editor at all.
    val dataType = project.dataTypes.firstOrNull { it.id == appState.dataTypeId } ?: return
    // Items come from the state, not from local state, so each edit must round-trip through
    // onUpdated before the fields show it.
    val items = appState.defaultValue
    Column(modifier = Modifier.padding(start = 32.dp)) {
        items.forEachIndexed { index, item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // There is one field per data-type field, in the type's field order, and a field
                // with no stored value shows empty. An edit copies the list and the item and sets
                // only that field's entry in the values map, so other items and fields keep their
                // text.
                dataType.fields.forEach { field ->
                    SmallOutlinedTextField(
                        value = item.values[field.id] ?: "",
                        onValueChange = { text ->
                            onUpdated(items.toMutableList().also { it[index] = item.copy(values = item.values + (field.id to text)) })
                        },
                        modifier = Modifier.width(160.dp).padding(end = 8.dp),
                        label = { Text(field.name) },
                        singleLine = true,
                    )
                }
                // Deletes by position: filterIndexed drops only the item at this index, so
                // deleting index 1 of [a, b, c] leaves [a, c].
                IconButton(onClick = { onUpdated(items.filterIndexed { i, _ -> i != index }) }) {
                    FentaDexIcon(Icons.Outlined.Delete, contentDescription = "Delete item")
                }
            }
        }
        // A new item holds every field of the type, each set to the text of its field type's
        // default value.
        TextButton(onClick = {
            onUpdated(items + DataTypeDefaultValue(dataType.id, dataType.fields.associate { it.id to it.fieldType.defaultValue.toString() }))
        }) {
            Text("Add item")
        }
    }
}

/**
 * Each kind is copied with its own data-class copy, since the sealed interface has none. The when
 * must cover every kind, so a new AppState subtype will not compile here until it is added.
 */
internal fun AppState<*>.renamed(name: String): AppState<*> =
    when (this) {
        is AppState.StringAppState -> copy(name = name)
        is AppState.IntAppState -> copy(name = name)
        is AppState.FloatAppState -> copy(name = name)
        is AppState.BooleanAppState -> copy(name = name)
        is AppState.CustomDataTypeListAppState -> copy(name = name)
    }

/**
 * The state with the default value the text stands for, or null when the text is no value of its kind.
 */
internal fun AppState<*>.withDefault(text: String): AppState<*>? =
    when (this) {
        is AppState.StringAppState -> copy(defaultValue = text)
        is AppState.IntAppState -> text.toIntOrNull()?.let { copy(defaultValue = it) }
        is AppState.FloatAppState -> text.toFloatOrNull()?.let { copy(defaultValue = it) }
        is AppState.BooleanAppState -> copy(defaultValue = text.toBoolean())
        is AppState.CustomDataTypeListAppState -> this
    }
