/*
 * Res resolves resource paths under one fixed composeResources folder, either reading a file's
 * bytes in a suspend call or building its URI; the nested objects are empty and name each resource
 * kind.
 */
package fentadex.feature.appstate_editor.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@InternalResourceApi
internal object Res {
  /**
   * The path is appended after the folder prefix as given, so callers pass it relative to that
   * folder.
   */
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/fentadex.feature.appstate_editor.generated.resources/$path")

  fun getUri(path: String): String = getResourceUri("composeResources/fentadex.feature.appstate_editor.generated.resources/$path")

  object drawable

  object string

  object array

  object plurals

  object font
}
