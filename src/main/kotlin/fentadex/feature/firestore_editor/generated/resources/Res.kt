/*
 * Res joins a caller's path onto one fixed resource folder, then either reads the file's bytes or
 * returns its URI. The nested empty objects give each resource kind its own namespace.
 */
package fentadex.feature.firestore_editor.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
public object Res {
  /**
   * The path is appended as given, so "files/a.txt" reads
   * "composeResources/fentadex.feature.firestore_editor.generated.resources/files/a.txt".
   */
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/fentadex.feature.firestore_editor.generated.resources/" + path)

  public fun getUri(path: String): String =
      getResourceUri("composeResources/fentadex.feature.firestore_editor.generated.resources/" + path)

  public object drawable
  public object string
  public object array
  public object plurals
  public object font
}
