/*
 * Lists the locales the built app's strings can use. Each has its ISO 639-1 language code, a flag
 * emoji for display and a Compose string resource holding the locale's localized name.
 */
package io.fentadex.model.project.string

import io.fentadex.Res
import io.fentadex.locale_chinese
import io.fentadex.locale_english
import io.fentadex.locale_french
import io.fentadex.locale_german
import io.fentadex.locale_japanese
import io.fentadex.locale_korean
import io.fentadex.locale_portuguese
import io.fentadex.locale_spanish
import org.jetbrains.compose.resources.StringResource

// A locale of the built app's strings; saved by its name.
enum class ResourceLocale(
    val languageCode: String,
    val flagEmoji: String?,
    val displayNameResource: StringResource,
) {
    /**
     * English is both the default locale and the first supported locale of a new Project.
     */
    English("en", "🇺🇸", Res.string.locale_english),
    Japanese("ja", "🇯🇵", Res.string.locale_japanese),
    Spanish("es", "🇪🇸", Res.string.locale_spanish),
    French("fr", "🇫🇷", Res.string.locale_french),
    German("de", "🇩🇪", Res.string.locale_german),
    Chinese("zh", "🇨🇳", Res.string.locale_chinese),
    Korean("ko", "🇰🇷", Res.string.locale_korean),
    Portuguese("pt", "🇵🇹", Res.string.locale_portuguese),
}
