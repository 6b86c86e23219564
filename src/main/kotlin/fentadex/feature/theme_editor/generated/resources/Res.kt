/*
 * Resolves resource paths for this module by putting one fixed folder prefix under
 * composeResources in front of them.
 */
package fentadex.feature.theme_editor.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi

object Res {

    /**
     * Suspends while reading the bytes. The path is appended after the prefix unchecked.
     */
    @OptIn(InternalResourceApi::class)
    suspend fun readBytes(path: String): ByteArray =
        org.jetbrains.compose.resources.readResourceBytes("composeResources/fentadex.feature.theme_editor.generated.resources/" + path)

    @OptIn(InternalResourceApi::class)
    fun getUri(path: String): String =
        org.jetbrains.compose.resources.getResourceUri("composeResources/fentadex.feature.theme_editor.generated.resources/" + path)

    /**
     * Empty holder objects, one per resource kind.
     */
    public object drawable

    public object string

    public object array

    public object plurals

    public object font
}
