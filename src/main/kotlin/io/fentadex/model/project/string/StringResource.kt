package io.fentadex.model.project.string

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.fentadex.model.serializer.MutableStateSerializer
import kotlinx.serialization.Serializable

/**
 * A string of the built app: its key, what it is for, and its value per locale.
 */
@Serializable
class StringResource(
    @Serializable(with = MutableStateSerializer::class)
    val key: MutableState<String>,
    @Serializable(with = MutableStateSerializer::class)
    val description: MutableState<String> = mutableStateOf(""),
    @Serializable(with = MutableStateSerializer::class)
    val localizedValues: MutableState<Map<ResourceLocale, String>> = mutableStateOf(emptyMap()),
)
