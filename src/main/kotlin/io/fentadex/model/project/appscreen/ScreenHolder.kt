/*
 * Owns the ordered screen list; add, rename, delete and reorder all act on its one
 * SnapshotStateList, matching screens by id rather than by identity.
 */
package io.fentadex.model.project.appscreen

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.fentadex.model.project.appscreen.screen.Screen
import io.fentadex.model.serializer.SnapshotStateListSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class ScreenHolder(
    @Serializable(with = SnapshotStateListSerializer::class)
    val screens: SnapshotStateList<Screen> = mutableStateListOf(),
) {
    /**
     * Adds an empty screen, by default named ScreenN after the first N no screen has.
     */
    fun addScreen(
        name: String = generateSequence(1) { it + 1 }.map { "Screen$it" }.first { n -> screens.none { it.name == n } },
        id: String = UUID.randomUUID().toString(),
    ): Screen = Screen(id = id, name = name).also { screens.add(it) }

    fun renameScreen(screen: Screen, name: String) {
        val index = screens.indexOfFirst { it.id == screen.id }
        // Screen is immutable, so renaming swaps in a copy at the same index; an unknown id is
        // ignored.
        if (index >= 0) screens[index] = screens[index].copy(name = name)
    }

    fun deleteScreen(screen: Screen) {
        screens.removeAll { it.id == screen.id }
    }

    fun swapScreens(from: Int, to: Int) {
        // set returns the old value at to, which then goes to from, so swapping 0 and 2 in [A, B,
        // C] gives [C, B, A]; both indices must be in range.
        screens[from] = screens.set(to, screens[from])
    }
}
