package fentadex.feature.top.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Map of the module's drawable resources, keyed by resource identifier.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy { 
// Built once on first access and then shared. The map starts empty, so a lookup by any identifier
// returns null; the declared Map type keeps callers from adding entries.
mutableMapOf<String, DrawableResource>()
}

/**
 * Map of the module's string resources, keyed by resource identifier.
 */
public val Res.allStringResources: Map<String, StringResource> by lazy { 
// Empty like the drawable map, so every string lookup returns null.
mutableMapOf<String, StringResource>()
}

/**
 * Map of the module's string array resources, keyed by resource identifier.
 */
public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy { 
mutableMapOf<String, StringArrayResource>()
}

/**
 * Map of the module's plural string resources, keyed by resource identifier.
 */
public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy { 
// Empty like the drawable map, so every plural lookup returns null.
mutableMapOf<String, PluralStringResource>()
}

/**
 * Map of the module's font resources, keyed by resource identifier.
 */
public val Res.allFontResources: Map<String, FontResource> by lazy { 
mutableMapOf<String, FontResource>()
}
