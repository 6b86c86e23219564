/*
 * Maps each TextStyleWrapper entry to the Typography slot of the same name, which applyTo uses as
 * the base style for an override.
 */
package io.fentadex.ui.themeeditor

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import io.fentadex.model.enumwrapper.TextStyleWrapper

/**
 * The when has no else branch, so an entry added to TextStyleWrapper will not compile until it is
 * given a slot here.
 */
fun Typography.matchingTextStyle(item: TextStyleWrapper): TextStyle =
    when (item) {
        TextStyleWrapper.DisplayLarge -> displayLarge
        TextStyleWrapper.DisplayMedium -> displayMedium
        TextStyleWrapper.DisplaySmall -> displaySmall
        TextStyleWrapper.HeadlineLarge -> headlineLarge
        TextStyleWrapper.HeadlineMedium -> headlineMedium
        TextStyleWrapper.HeadlineSmall -> headlineSmall
        TextStyleWrapper.TitleLarge -> titleLarge
        TextStyleWrapper.TitleMedium -> titleMedium
        TextStyleWrapper.TitleSmall -> titleSmall
        TextStyleWrapper.BodyLarge -> bodyLarge
        TextStyleWrapper.BodyMedium -> bodyMedium
        TextStyleWrapper.BodySmall -> bodySmall
        TextStyleWrapper.LabelLarge -> labelLarge
        TextStyleWrapper.LabelMedium -> labelMedium
        TextStyleWrapper.LabelSmall -> labelSmall
    }
