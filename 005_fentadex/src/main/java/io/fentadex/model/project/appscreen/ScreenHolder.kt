package io.fentadex.model.project.appscreen

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.fentadex.model.project.appscreen.screen.Screen
import io.fentadex.model.serializer.SnapshotStateListSerializer
import kotlinx.serialization.Serializable

@Serializable
class ScreenHolder(
    @Serializable(with = SnapshotStateListSerializer::class)
    val screens: SnapshotStateList<Screen> = mutableStateListOf(),
)
