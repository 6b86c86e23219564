package io.fentadex.font

import androidx.compose.ui.text.font.FontFamily

/**
 * The font families this machine has, through Compose's generic families; no font files are fetched.
 */
enum class FontFamilyWrapper(val fontFamily: FontFamily) {
    Default(FontFamily.Default),
    SansSerif(FontFamily.SansSerif),
    Serif(FontFamily.Serif),
    Monospace(FontFamily.Monospace),
    Cursive(FontFamily.Cursive),
}
