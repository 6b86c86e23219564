package io.fentadex.ui.string

// Default item key/content type: none.
object StringResourceItemsNullKey : Function1<Any?, Void?> {
    /**
     * Same result for every item: null, the only Void? value.
     */
    override operator fun invoke(item: Any?): Void? = null
}
