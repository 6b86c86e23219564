/*
 * Applies editor actions to a Project by mutating its lists in place and saving the whole project
 * through ProjectRepository after each change. Its only own state is the focused collection index.
 * Field edits all funnel into updateFields, which finds the data type linked to the focused
 * collection and swaps in a copy with the new field list; with no focus or no linked type they
 * change and save nothing.
 */
package io.fentadex.ui.firestore

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import fentadex.feature.firestore_editor.generated.resources.Res
import fentadex.feature.firestore_editor.generated.resources.collection_name_already_used
import fentadex.feature.firestore_editor.generated.resources.collection_name_blank
import io.fentadex.model.datatype.DataField
import io.fentadex.model.datatype.DataType
import io.fentadex.model.datatype.FieldType
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.project.firebase.FirestoreCollection
import moe.tlaster.precompose.viewmodel.ViewModel

class FirestoreEditorViewModel(
    private val project: Project,
    private val projectRepository: ProjectRepository,
) : ViewModel() {
    /**
     * Null when nothing is focused; set to the new collection after an add and cleared after
     * removing a relationship.
     */
    var focusedFirestoreCollectionIndex by mutableStateOf<Int?>(null)
        private set

    /**
     * Rejects a blank name, then an exact duplicate, before touching the project, so failures
     * change and save nothing; "Users" and "users" count as different names.
     */
    internal fun onFirestoreCollectionAdded(
        name: String,
        dataTypeToAssociate: DataTypeToAssociate,
    ): FirestoreOperationResult {
        if (name.isBlank()) return FirestoreOperationResult.Failure(Res.string.collection_name_blank)
        if (project.firestoreCollections.any { it.name == name }) {
            return FirestoreOperationResult.Failure(Res.string.collection_name_already_used)
        }
        val dataType =
            when (dataTypeToAssociate) {
                // A new data type takes the collection name as its class name and is added before
                // the collection that refers to it by id.
                DataTypeToAssociate.CreateNewDataType -> DataType(className = name).also { project.dataTypes.add(it) }
                is DataTypeToAssociate.ExistingDataType -> dataTypeToAssociate.dataType
            }
        project.firestoreCollections.add(FirestoreCollection(name = name, dataTypeId = dataType.id))
        focusedFirestoreCollectionIndex = project.firestoreCollections.lastIndex
        projectRepository.saveProject(project)
        return FirestoreOperationResult.Success
    }

    fun onFocusedFirestoreCollectionIndexUpdated(index: Int) {
        focusedFirestoreCollectionIndex = index
    }

    fun onDataFieldAdded(dataField: DataField) = updateFields { it + dataField }

    fun onDataFieldNameUpdated(index: Int, name: String) = updateField(index) { it.copy(name = name) }

    fun onDataFieldDefaultValueUpdated(index: Int, fieldType: FieldType<*>) = updateField(index) { it.copy(fieldType = fieldType) }

    /**
     * Removes by position; an index outside the list leaves the fields as they were, though the
     * project is still saved.
     */
    fun onDeleteDataField(index: Int) = updateFields { fields -> fields.filterIndexed { i, _ -> i != index } }

    fun onDeleteFirestoreCollectionRelationship() {
        // Without a focused collection this returns before removing or saving.
        project.firestoreCollections.removeAt(focusedFirestoreCollectionIndex ?: return)
        focusedFirestoreCollectionIndex = null
        projectRepository.saveProject(project)
    }

    private fun updateField(index: Int, update: (DataField) -> DataField) =
        updateFields { fields -> fields.mapIndexed { i, field -> if (i == index) update(field) else field } }

    private fun updateFields(update: (List<DataField>) -> List<DataField>) {
        val dataType = project.firestoreCollections[focusedFirestoreCollectionIndex ?: return].findCompanionDataType(project) ?: return
        project.dataTypes[project.dataTypes.indexOf(dataType)] = dataType.copy(fields = update(dataType.fields))
        projectRepository.saveProject(project)
    }
}
