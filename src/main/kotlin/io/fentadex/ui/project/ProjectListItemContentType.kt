/*
 * Turns a per-item content type lambda into an index-based one. An out-of-range index throws.
 */
package io.fentadex.ui.project

internal class ProjectListItemContentType(
    private val contentType: (ProjectParams) -> Any?,
    private val items: List<ProjectParams>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
