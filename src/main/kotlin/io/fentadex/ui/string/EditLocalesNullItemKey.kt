package io.fentadex.ui.string

// Default item key/content type: none.
object EditLocalesNullItemKey : Function1<Any?, Void?> {
    /**
     * Ignores its argument; the Void? return type allows only null.
     */
    override operator fun invoke(item: Any?): Void? = null
}
