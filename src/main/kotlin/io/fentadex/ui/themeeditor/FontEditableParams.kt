/*
 * Holds the font settings being edited: a primary and a secondary family plus per-text-style
 * overrides, all reassignable in place.
 */
package io.fentadex.ui.themeeditor

import io.fentadex.font.FontFamilyWrapper
import io.fentadex.model.enumwrapper.TextStyleWrapper
import io.fentadex.model.project.theme.TextStyleOverride

data class FontEditableParams(
    var primaryFontFamily: FontFamilyWrapper,
    var secondaryFontFamily: FontFamilyWrapper,
    var textStyleOverrides: Map<TextStyleWrapper, TextStyleOverride>,
)
