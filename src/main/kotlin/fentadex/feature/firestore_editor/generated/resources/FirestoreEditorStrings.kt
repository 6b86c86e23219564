/*
 * Declares typed accessors for the Firestore editor's two collection-name messages, each resolved
 * by key from one strings file on first read, which throws if the key is absent.
 */
package fentadex.feature.firestore_editor.generated.resources

import io.fentadex.ResourceStrings
import org.jetbrains.compose.resources.StringResource

private val strings = ResourceStrings("composeResources/fentadex.feature.firestore_editor.generated.resources/values/strings.commonMain.cvr")

val Res.string.collection_name_blank: StringResource by lazy { strings.string("collection_name_blank") }
val Res.string.collection_name_already_used: StringResource by lazy { strings.string("collection_name_already_used") }
