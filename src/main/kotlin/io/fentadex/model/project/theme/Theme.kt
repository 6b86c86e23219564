package io.fentadex.model.project.theme

import io.fentadex.font.FontFamilyWrapper
import io.fentadex.font.FontWeightWrapper
import io.fentadex.model.enumwrapper.TextStyleWrapper
import kotlinx.serialization.Serializable

/**
 * The project's typography: two font families and the overrides of the Material text styles.
 */
@Serializable
data class Theme(
    val primaryFontFamily: FontFamilyWrapper = FontFamilyWrapper.Default,
    val secondaryFontFamily: FontFamilyWrapper = FontFamilyWrapper.Default,
    val textStyleOverrides: Map<TextStyleWrapper, TextStyleOverride> = emptyMap(),
)

/**
 * What a text style changes from Material's; null keeps Material's value (and the primary family).
 */
@Serializable
data class TextStyleOverride(
    val fontSize: Int? = null,
    val letterSpacing: Float? = null,
    val fontWeight: FontWeightWrapper? = null,
    val fontFamilyCandidate: FontFamilyCandidate? = null,
)

enum class FontFamilyCandidate {
    Primary,
    Secondary,
}
