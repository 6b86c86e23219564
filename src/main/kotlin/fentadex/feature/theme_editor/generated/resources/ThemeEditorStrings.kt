/*
 * Declares typed accessors for the theme editor's font and text-style labels; each resolves its
 * key once, on first read, from this module's own strings file rather than the app's shared one.
 */
package fentadex.feature.theme_editor.generated.resources

import io.fentadex.ResourceStrings
import org.jetbrains.compose.resources.StringResource

/**
 * The file is parsed on the first accessor read, and a missing file or key throws at that point
 * rather than at startup.
 */
private val strings = ResourceStrings("composeResources/fentadex.feature.theme_editor.generated.resources/values/strings.commonMain.cvr")

val Res.string.font_family: StringResource by lazy { strings.string("font_family") }
val Res.string.font_size: StringResource by lazy { strings.string("font_size") }
val Res.string.font_weight: StringResource by lazy { strings.string("font_weight") }
val Res.string.letter_spacing: StringResource by lazy { strings.string("letter_spacing") }
val Res.string.primary_font_family: StringResource by lazy { strings.string("primary_font_family") }
val Res.string.secondary_font_family: StringResource by lazy { strings.string("secondary_font_family") }
val Res.string.text_style: StringResource by lazy { strings.string("text_style") }
