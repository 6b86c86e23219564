/*
 * Builds the app-state screen: a form that adds states, a lazy list with one item per state, and a
 * dialog that confirms a deletion. Every change goes to an AppStateEditorViewModel keyed on the
 * project. The view model edits project.appStates and saves. The screen reads that same list back,
 * so it redraws from the project. The dialog appears whenever appStateToBeDeleted holds a state,
 * and clearing that value closes it.
 */
package io.fentadex.ui.appstate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import io.fentadex.Res
import io.fentadex.cancel
import io.fentadex.delete
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.state.AppState
import io.fentadex.ui.textfield.SmallOutlinedTextField
import moe.tlaster.precompose.viewmodel.viewModel
import org.jetbrains.compose.resources.stringResource

/**
 * Shows and edits the given project's app states; apart from the view model, the only state held
 * here is the state awaiting deletion.
 */
@Composable
fun AppStateEditor(project: Project) {
    // The view model is keyed on the project, so opening another project gets a fresh view model
    // bound to that project's list.
    val viewModel = viewModel(modelClass = AppStateEditorViewModel::class, keys = listOf(project)) {
        AppStateEditorViewModel(project, ProjectRepository())
    }
    // Holds the state that awaits confirmation; null means no dialog.
    val appStateToBeDeleted = remember { mutableStateOf<AppState<*>?>(null) }
    // This is remembered per view model, so the item builder and its callbacks are created once
    // rather than on every recomposition.
    val detailItem = remember(viewModel) {
        AppStateDetailItem(
            items = project.appStates,
            project = project,
            onAppStateUpdated = AppStateUpdatedReference(viewModel),
            onDataTypeListDefaultValueUpdated = DataTypeListDefaultValueUpdatedReference(viewModel),
            appStateToBeDeleted = appStateToBeDeleted,
        )
    }
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text("App states", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.size(16.dp))
        AddAppStateForm(project, remember(viewModel) { AppStateAddedReference(viewModel) })
        Spacer(Modifier.size(16.dp))
        LazyColumn {
            // Keying items by id keeps each row's remembered default text with its own state when
            // states before it are added or removed.
            items(count = project.appStates.size, key = { project.appStates[it].id }) { index ->
                detailItem.invoke(this, index)
            }
        }
    }

    // Confirming deletes and then clears the pending state; cancelling or dismissing only clears
    // it.
    appStateToBeDeleted.value?.let { appState ->
        val closeDialog = { appStateToBeDeleted.value = null }
        AlertDialog(
            onDismissRequest = closeDialog,
            title = { Text("Delete app state?") },
            text = { Text("\"${appState.name}\" will be deleted.") },
            confirmButton = {
                TextButton(onClick = {
                    AppStateDeletedReference(viewModel)(appState)
                    closeDialog()
                }) {
                    Text(stringResource(Res.string.delete), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = closeDialog) { Text(stringResource(Res.string.cancel)) }
            },
        )
    }
}

/**
 * A name, a kind (the four basic ones and a list of each data type of the project) and a default.
 */
@Composable
private fun AddAppStateForm(
    project: Project,
    onAppStateAdded: (AppState<*>) -> Unit,
) {
    // The four basic kinds come first, at indices 0 to 3, then one list kind per data type. The
    // list is rebuilt on each recomposition, so each template gets a new random id, and renamed
    // and withDefault keep that id in the state that is added.
    val kinds =
        listOf(AppState.StringAppState(""), AppState.IntAppState(""), AppState.FloatAppState(""), AppState.BooleanAppState("")) +
            project.dataTypes.map { AppState.CustomDataTypeListAppState("", it.id) }
    // The name is trimmed only when the state is built, so " x " is stored as "x"; a blank name
    // keeps Add disabled.
    var name by remember { mutableStateOf("") }
    var kindIndex by remember { mutableStateOf(0) }
    var defaultText by remember { mutableStateOf("") }
    var expanded by remember { mutableStateOf(false) }
    // Falls back to the String kind when kindIndex points past the list, for example when index 5
    // was chosen and data types are later removed.
    val kind = kinds.getOrElse(kindIndex) { kinds[0] }
    // This is null while the default text does not parse for the kind, which disables Add. A
    // data-type list always yields a state, with an empty item list.
    val newAppState = kind.renamed(name.trim()).withDefault(defaultText)
    Row(verticalAlignment = Alignment.CenterVertically) {
        SmallOutlinedTextField(
            value = name,
            onValueChange = { name = it },
            modifier = Modifier.width(200.dp),
            label = { Text("Name") },
            singleLine = true,
        )
        Box(modifier = Modifier.width(200.dp).padding(horizontal = 16.dp)) {
            OutlinedButton(onClick = { expanded = true }) { Text(kind.valueType().displayName(project)) }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Picking a kind resets the default text to that kind's own default as text, such
                // as "0" for Int, "0.0" for Float or "false" for Boolean, so the editor never
                // starts with text meant for another kind.
                kinds.forEachIndexed { index, item ->
                    DropdownMenuItem(
                        text = { Text(item.valueType().displayName(project)) },
                        onClick = {
                            kindIndex = index
                            defaultText = item.defaultValue.toString()
                            expanded = false
                        },
                    )
                }
            }
        }
        // This is the same editor the detail rows use, but here it writes only to the form's local
        // text.
        DefaultValueEditor(kind, defaultText) { defaultText = it }
        // After an add, the name clears and the default text returns to the kind's default, while
        // the chosen kind stays selected.
        Button(
            onClick = {
                newAppState?.let(onAppStateAdded)
                name = ""
                defaultText = kind.defaultValue.toString()
            },
            enabled = name.isNotBlank() && newAppState != null,
            modifier = Modifier.padding(start = 16.dp),
        ) {
            Text("Add")
        }
    }
}
