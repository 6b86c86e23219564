package io.fentadex.model.project.firebase

import io.fentadex.model.datatype.DataType
import io.fentadex.model.project.Project
import kotlinx.serialization.Serializable

/** A Firestore collection, paired with the data type of its documents. */
@Serializable
data class FirestoreCollection(
    val name: String,
    val dataTypeId: String,
) {
    fun findCompanionDataType(project: Project): DataType? = project.dataTypes.firstOrNull { it.id == dataTypeId }
}
