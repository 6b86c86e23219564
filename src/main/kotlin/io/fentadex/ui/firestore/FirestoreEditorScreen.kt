/*
 * Shows a two-pane Firestore editor: the project's collections on the left and, when one is
 * focused, the fields of its linked data type on the right. Every change goes through
 * FirestoreEditorViewModel, which edits the Project in place and saves it, while this screen reads
 * the project and the view model's focused index for display. Local state drives two dialogs: one
 * to add a collection and one to confirm deleting the field whose index is held in
 * indexOfDataFieldToBeDeleted, which the detail items are given.
 */
package io.fentadex.ui.firestore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import io.fentadex.Res
import io.fentadex.cancel
import io.fentadex.confirm
import io.fentadex.delete
import io.fentadex.model.datatype.DataField
import io.fentadex.model.datatype.DataType
import io.fentadex.model.datatype.FieldType
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.ui.LocalOnShowSnackbar
import io.fentadex.ui.icon.FentaDexIcon
import kotlinx.coroutines.launch
import moe.tlaster.precompose.viewmodel.viewModel
import org.jetbrains.compose.resources.stringResource

@Composable
fun FirestoreEditorScreen(project: Project) {
    // Keyed on the project, so another Project gets its own view model instead of reusing this
    // one.
    val viewModel = viewModel(modelClass = FirestoreEditorViewModel::class, keys = listOf(project)) {
        FirestoreEditorViewModel(project, ProjectRepository())
    }
    // Created once per view model, so list items receive the same callbacks object on every
    // recomposition.
    val callbacks = remember(viewModel) {
        FirestoreCollectionScreenCallbacks(
            viewModel::onFocusedFirestoreCollectionIndexUpdated,
            viewModel::onDataFieldNameUpdated,
            viewModel::onDataFieldDefaultValueUpdated,
        )
    }
    val collections = project.firestoreCollections
    val focusedIndex = viewModel.focusedFirestoreCollectionIndex
    val addDialogOpen = remember { mutableStateOf(false) }
    // Null when no deletion is pending; a number is the position of the field awaiting
    // confirmation.
    val indexOfDataFieldToBeDeleted = remember { mutableStateOf<Int?>(null) }
    val onShowSnackbar = LocalOnShowSnackbar.current
    val coroutineScope = rememberCoroutineScope()

    Row(modifier = Modifier.fillMaxSize().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        Column(modifier = Modifier.width(320.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Firestore collections", style = MaterialTheme.typography.titleMedium)
                IconButton(onClick = { addDialogOpen.value = true }) {
                    FentaDexIcon(Icons.Outlined.Add, contentDescription = "Add Firestore collection")
                }
            }
            val listItem = FirestoreCollectionListItem(collections, focusedIndex, project, callbacks)
            LazyColumn {
                // Collection items are keyed by position, so item state follows the slot rather
                // than the collection when entries are removed.
                items(
                    count = collections.size,
                    key = FirestoreCollectionListItemKey({ index, _ -> index }, collections),
                    contentType = FirestoreCollectionListItemContentType(collections),
                ) { index -> listItem(this, index) }
            }
        }
        // No right pane when nothing is focused or when findCompanionDataType returns null for the
        // focused collection.
        val dataType = focusedIndex?.let { collections[it].findCompanionDataType(project) }
        if (dataType != null) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(dataType.className, style = MaterialTheme.typography.titleMedium)
                    // Picks the first name fieldN not yet used, counting from 1: with field1 and
                    // field3 present the new field is field2. It starts as a String field.
                    TextButton(onClick = {
                        val name = generateSequence(1) { it + 1 }.map { "field$it" }.first { n -> dataType.fields.none { it.name == n } }
                        viewModel.onDataFieldAdded(DataField(name = name, fieldType = FieldType.String()))
                    }) { Text("Add field") }
                    // Removes only the focused collection's entry; its data type stays in
                    // project.dataTypes with its fields.
                    TextButton(onClick = viewModel::onDeleteFirestoreCollectionRelationship) { Text("Delete relationship") }
                }
                val detailItem = FirestoreCollectionRelationshipDetailItem(dataType.fields, callbacks, indexOfDataFieldToBeDeleted)
                LazyColumn {
                    // Field items are keyed by DataField.id, so remembered row state stays with
                    // its field when an earlier field is deleted and the list shifts.
                    items(
                        count = dataType.fields.size,
                        key = FirestoreCollectionRelationshipItemKey({ _, item -> (item as DataField).id }, dataType.fields),
                        contentType = FirestoreCollectionRelationshipItemContentType(dataType.fields),
                        itemContent = detailItem,
                    )
                }
            }
        }
    }

    if (addDialogOpen.value) {
        val closeDialog = { addDialogOpen.value = false }
        // Offers only data types not linked to any collection yet; creating a new data type is
        // offered by the dialog itself.
        NewFirestoreCollectionDialog(
            project.dataTypes.filter { dataType -> collections.none { it.dataTypeId == dataType.id } },
            { name, dataTypeToAssociate ->
                when (val result = viewModel.onFirestoreCollectionAdded(name, dataTypeToAssociate)) {
                    // Success closes the dialog; a failure keeps it open with the typed name and
                    // shows the message through the snackbar in the screen's coroutine scope.
                    FirestoreOperationResult.Success -> closeDialog()
                    is FirestoreOperationResult.Failure -> coroutineScope.launch { showFailureSnackbar(onShowSnackbar, result) }
                }
            },
            closeDialog,
        )
    }

    // Confirming deletes the field at the pending index and clears it; dismissing or cancelling
    // only clears it.
    indexOfDataFieldToBeDeleted.value?.let { index ->
        val closeDialog = { indexOfDataFieldToBeDeleted.value = null }
        AlertDialog(
            onDismissRequest = closeDialog,
            title = { Text("Delete field?") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onDeleteDataField(index)
                    closeDialog()
                }) { Text(stringResource(Res.string.delete)) }
            },
            dismissButton = { TextButton(onClick = closeDialog) { Text(stringResource(Res.string.cancel)) } },
        )
    }
}

/**
 * Holds the collection name and the chosen association until confirm, then hands both to onConfirm
 * unchecked; blank or duplicate names are rejected by the view model, and confirming does not
 * close the dialog itself, the caller does on success.
 */
@Composable
private fun NewFirestoreCollectionDialog(
    unpairedDataTypes: List<DataType>,
    onConfirm: (String, DataTypeToAssociate) -> Unit,
    onClose: () -> Unit,
) {
    var name by remember { mutableStateOf("") }
    // Defaults to creating a new data type, which is the only choice when no unpaired types exist.
    var dataTypeToAssociate by remember { mutableStateOf<DataTypeToAssociate>(DataTypeToAssociate.CreateNewDataType) }
    val expanded = remember { mutableStateOf(false) }
    // Focuses the name field when the dialog opens, through the LaunchedEffect placed in the
    // dialog's text.
    val first = remember { FocusRequester() }
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("New Firestore collection") },
        text = {
            // Here, so the requester is attached when it runs.
            LaunchedEffect(Unit) { requestFocusOnFirst(first) }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("Collection name") },
                    singleLine = true,
                    modifier = Modifier.focusRequester(first),
                )
                TextButton(onClick = ExpandDropdownOnClick(unpairedDataTypes.isNotEmpty(), expanded)) {
                    Text(dataTypeToAssociate.label())
                    // New data type always comes first, followed by the unpaired data types in
                    // their given order; picking one closes the menu.
                    DropdownMenu(expanded = expanded.value, onDismissRequest = CollapseDropdown(expanded)) {
                        (listOf(DataTypeToAssociate.CreateNewDataType) + unpairedDataTypes.map { DataTypeToAssociate.ExistingDataType(it) })
                            .forEach { option ->
                                DropdownMenuItem(text = { Text(option.label()) }, onClick = {
                                    dataTypeToAssociate = option
                                    expanded.value = false
                                })
                            }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(name, dataTypeToAssociate) }) { Text(stringResource(Res.string.confirm)) } },
        dismissButton = { TextButton(onClick = onClose) { Text(stringResource(Res.string.cancel)) } },
    )
}

/**
 * An existing type is labelled with its class name, the new-type choice with "New data type".
 */
private fun DataTypeToAssociate.label(): String =
    (this as? DataTypeToAssociate.ExistingDataType)?.dataType?.className ?: "New data type"
