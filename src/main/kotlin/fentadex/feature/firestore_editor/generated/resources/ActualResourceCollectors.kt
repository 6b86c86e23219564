/*
 * Exposes five string-keyed, read-only maps on Res, one each for drawables, strings, string
 * arrays, plurals and fonts. Each map comes from its own private lazy delegate, so its
 * LinkedHashMap is created on first read and the same instance is returned on every later read.
 */
package fentadex.feature.firestore_editor.generated.resources

import java.util.LinkedHashMap
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The delegate is top-level, so every access through any Res receiver shares this one map, and
 * LinkedHashMap keeps insertion order when iterated.
 */
private val allDrawableResourcesDelegate = lazy {
    LinkedHashMap<String, DrawableResource>()
}
/**
 * Typed as read-only Map, so callers cannot add or remove entries through this property.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesDelegate

private val allStringResourcesDelegate = lazy {
    LinkedHashMap<String, StringResource>()
}
public val Res.allStringResources: Map<String, StringResource> by allStringResourcesDelegate

private val allStringArrayResourcesDelegate = lazy {
    LinkedHashMap<String, StringArrayResource>()
}
public val Res.allStringArrayResources: Map<String, StringArrayResource> by allStringArrayResourcesDelegate

private val allPluralStringResourcesDelegate = lazy {
    LinkedHashMap<String, PluralStringResource>()
}
public val Res.allPluralStringResources: Map<String, PluralStringResource> by allPluralStringResourcesDelegate

private val allFontResourcesDelegate = lazy {
    LinkedHashMap<String, FontResource>()
}
public val Res.allFontResources: Map<String, FontResource> by allFontResourcesDelegate
