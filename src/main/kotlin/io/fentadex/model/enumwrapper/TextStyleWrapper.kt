package io.fentadex.model.enumwrapper

/**
 * The Material 3 text styles.
 */
enum class TextStyleWrapper {
    DisplayLarge,
    DisplayMedium,
    DisplaySmall,
    HeadlineLarge,
    HeadlineMedium,
    HeadlineSmall,
    TitleLarge,
    TitleMedium,
    TitleSmall,
    BodyLarge,
    BodyMedium,
    BodySmall,
    LabelLarge,
    LabelMedium,
    LabelSmall,
    ;

    /** The name in words, e.g. "Display Large". */
    val displayName: String get() = name.replace(Regex("([a-z])([A-Z])"), "$1 $2")
}
