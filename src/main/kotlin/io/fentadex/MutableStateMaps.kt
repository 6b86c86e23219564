package io.fentadex

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Copies every entry into a new snapshot state map; later changes to either map don't reach the
 * other.
 */
fun <K, V> Map<K, V>.copyAsMutableStateMap(): SnapshotStateMap<K, V> = mutableStateMapOf<K, V>().also { it.putAll(this) }
