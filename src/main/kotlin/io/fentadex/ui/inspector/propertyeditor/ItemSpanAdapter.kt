package io.fentadex.ui.inspector.propertyeditor

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Maps an index to the grid span of the item at that index in [items].
 */
class ItemSpanAdapter(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The span scope passes through unchanged, so span can read line sizes; index must be within
     * items.
     */
    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int) =
        span(spanScope, items[index])
}
