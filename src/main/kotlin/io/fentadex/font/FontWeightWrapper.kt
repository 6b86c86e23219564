package io.fentadex.font

import androidx.compose.ui.text.font.FontWeight

enum class FontWeightWrapper(val fontWeight: FontWeight) {
    Thin(FontWeight.Thin),
    ExtraLight(FontWeight.ExtraLight),
    Light(FontWeight.Light),
    Normal(FontWeight.Normal),
    Medium(FontWeight.Medium),
    SemiBold(FontWeight.SemiBold),
    Bold(FontWeight.Bold),
    ExtraBold(FontWeight.ExtraBold),
    Black(FontWeight.Black),
    ;

    companion object {
        /** The entry of that weight; a missing or in-between weight counts as Normal. */
        fun fromFontWeight(fontWeight: FontWeight?): FontWeightWrapper = entries.firstOrNull { it.fontWeight == fontWeight } ?: Normal
    }
}
