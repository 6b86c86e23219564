/*
 * Gives Res five lookup maps, one per resource kind, each keyed by a String name and built as an
 * empty mutable map but typed as a read-only Map.
 */
package fentadex.feature.appstate_editor.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * lazy creates each map once, on its first read, and returns that same instance on every later
 * read.
 */
internal val Res.allDrawableResources: Map<String, DrawableResource> by
    lazy { mutableMapOf<String, DrawableResource>() }
internal val Res.allStringResources: Map<String, StringResource> by
    lazy { mutableMapOf<String, StringResource>() }
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by
    lazy { mutableMapOf<String, StringArrayResource>() }
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by
    lazy { mutableMapOf<String, PluralStringResource>() }
internal val Res.allFontResources: Map<String, FontResource> by lazy { mutableMapOf<String, FontResource>() }
