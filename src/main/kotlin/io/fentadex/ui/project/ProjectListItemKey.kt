/*
 * Looks up the item at an index and returns the key that the given lambda gives for it.
 */
package io.fentadex.ui.project

internal class ProjectListItemKey(
    private val key: (ProjectParams) -> Any,
    private val items: List<ProjectParams>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}
