/*
 * Turns a per-item span lambda into the index-based form that a lazy grid span expects, passing
 * the scope through unchanged.
 */
package io.fentadex.ui.project

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ProjectListItemSpan(
    private val span: (LazyGridItemSpanScope, ProjectParams) -> GridItemSpan,
    private val items: List<ProjectParams>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The index is read from items, so an index beyond its size throws.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = span(scope, items[index])
}
