package io.fentadex.ui.project

// Default content type for grid items: no content type for any item.
internal object ProjectListDefaultContentType : (Any?) -> Any? {
    /**
     * A null type lets any item reuse another item's composition.
     */
    override fun invoke(item: Any?): Any? = null
}
