/*
 * Holds the whole editable project in Compose snapshot state. Its lists and the default locale are
 * SnapshotStateList or MutableState, so a change made in place is seen by any composable reading
 * it; they are written to JSON through SnapshotStateListSerializer and MutableStateSerializer. A
 * new project gets a random UUID as its id and has English as both its default and its only
 * supported locale. name and theme are plain vars and not observable state.
 */
package io.fentadex.model.project

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.fentadex.model.datatype.DataType
import io.fentadex.model.project.appscreen.ScreenHolder
import io.fentadex.model.project.component.Component
import io.fentadex.model.project.theme.Theme
import io.fentadex.model.project.firebase.FirestoreCollection
import io.fentadex.model.project.string.ResourceLocale
import io.fentadex.model.project.string.StringResource
import io.fentadex.model.serializer.MutableStateSerializer
import io.fentadex.model.serializer.SnapshotStateListSerializer
import io.fentadex.model.state.AppState
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * An app project: its screens and everything they use. The editors change it in place and save it
 * through the project repository; its file is named after its id.
 */
@Serializable
class Project(
    val id: String = UUID.randomUUID().toString(),
    var name: String = "",
    val screenHolder: ScreenHolder = ScreenHolder(),
    @Serializable(with = SnapshotStateListSerializer::class)
    val dataTypes: SnapshotStateList<DataType> = mutableStateListOf(),
    @Serializable(with = SnapshotStateListSerializer::class)
    val appStates: SnapshotStateList<AppState<*>> = mutableStateListOf(),
    var theme: Theme = Theme(),
    @Serializable(with = SnapshotStateListSerializer::class)
    val firestoreCollections: SnapshotStateList<FirestoreCollection> = mutableStateListOf(),
    @Serializable(with = SnapshotStateListSerializer::class)
    val stringResources: SnapshotStateList<StringResource> = mutableStateListOf(),
    @Serializable(with = MutableStateSerializer::class)
    val defaultLocale: MutableState<ResourceLocale> = mutableStateOf(ResourceLocale.English),
    @Serializable(with = SnapshotStateListSerializer::class)
    val supportedLocales: SnapshotStateList<ResourceLocale> = mutableStateListOf(ResourceLocale.English),
    @Serializable(with = SnapshotStateListSerializer::class)
    val components: SnapshotStateList<Component> = mutableStateListOf(),
) {
    /**
     * Linear search by id; null when no app state has that id, including after it is deleted.
     */
    fun findAppStateOrNull(id: String): AppState<*>? = appStates.firstOrNull { it.id == id }

    /**
     * Null when no component has that id, e.g. for a ComponentTrait whose component was deleted;
     * Project.issues() then treats that instance as having no parameters.
     */
    fun findComponentOrNull(id: String): Component? = components.firstOrNull { it.id == id }
}
