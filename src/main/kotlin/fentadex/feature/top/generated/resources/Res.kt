package fentadex.feature.top.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * The holder objects declare no members, so this module exposes no typed resource accessors. Both
 * helpers prepend the module's resource directory to path unchanged, so path must be relative and
 * must not start with a slash.
 */
object Res {
    /**
     * Holder for string resources.
     */
    object string

    /**
     * Holder for font resources.
     */
    object font

    /**
     * Holder for drawable resources.
     */
    object drawable

    /**
     * Holder for plural resources.
     */
    object plurals

    /**
     * Holder for array resources.
     */
    object array

    /**
     * Reads a resource file as a byte array.
     *
     * @param path The path of the resource, relative to this module's compose resources directory.
     * @return A byte array containing the file contents.
     */
    suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/fentadex.feature.top.generated.resources/" + path)
    /**
     * Returns a platform-specific, unique resource URI for the given path.
     *
     * @param path the path of the resource, relative to this module's compose resources directory.
     * @return the resolved resource URI.
     */
    fun getUri(path: String): String = getResourceUri("composeResources/fentadex.feature.top.generated.resources/" + path)
}
