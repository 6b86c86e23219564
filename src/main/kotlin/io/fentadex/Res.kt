/*
 * Declares the app's shared string accessors; each Res.string property lazily asks one
 * ResourceStrings instance for its key and caches the StringResource it gets. The strings file is
 * read once, when the first accessor is used, and every key must be present in it: a missing key
 * makes that accessor throw the first time it is read, not at startup.
 */
package io.fentadex

import org.jetbrains.compose.resources.StringResource

/**
 * The app's shared strings, read from composeResources/io.fentadex/values/strings.commonMain.cvr.
 */
object Res {
    /**
     * An empty holder that exists only as a receiver for the extension properties below, so
     * callers can write Res.string.cancel.
     */
    object string

    /**
     * Internal so the top-level accessors in this module can reach it; being one val on the
     * object, it is shared by all of them and the file is parsed only once.
     */
    internal val strings = ResourceStrings("composeResources/io.fentadex/values/strings.commonMain.cvr")
}

/**
 * Each key string must match an entry in the strings file exactly; a typo here fails only when
 * that property is first read.
 */
val Res.string.add_action_icon: StringResource by lazy { Res.strings.string("add_action_icon") }
val Res.string.add_screen: StringResource by lazy { Res.strings.string("add_screen") }
val Res.string.add_tab: StringResource by lazy { Res.strings.string("add_tab") }
val Res.string.advanced_settings: StringResource by lazy { Res.strings.string("advanced_settings") }
val Res.string.ai_create_project_alternative_manually: StringResource by lazy { Res.strings.string("ai_create_project_alternative_manually") }
val Res.string.ai_create_project_placeholder: StringResource by lazy { Res.strings.string("ai_create_project_placeholder") }
val Res.string.ai_login_needed: StringResource by lazy { Res.strings.string("ai_login_needed") }
val Res.string.ai_preparing_architecture: StringResource by lazy { Res.strings.string("ai_preparing_architecture") }
val Res.string.cancel: StringResource by lazy { Res.strings.string("cancel") }
val Res.string.confirm: StringResource by lazy { Res.strings.string("confirm") }
val Res.string.default_locale_label: StringResource by lazy { Res.strings.string("default_locale_label") }
val Res.string.delete: StringResource by lazy { Res.strings.string("delete") }
val Res.string.delete_tab: StringResource by lazy { Res.strings.string("delete_tab") }
val Res.string.download_jdk_needed_message: StringResource by lazy { Res.strings.string("download_jdk_needed_message") }
val Res.string.downloading_jdk: StringResource by lazy { Res.strings.string("downloading_jdk") }
val Res.string.edit: StringResource by lazy { Res.strings.string("edit") }
val Res.string.failed_to_download_jdk: StringResource by lazy { Res.strings.string("failed_to_download_jdk") }
val Res.string.finished_downloading_jdk: StringResource by lazy { Res.strings.string("finished_downloading_jdk") }
val Res.string.java_home_description: StringResource by lazy { Res.strings.string("java_home_description") }
val Res.string.settings: StringResource by lazy { Res.strings.string("settings") }
val Res.string.locale_english: StringResource by lazy { Res.strings.string("locale_english") }
val Res.string.locale_japanese: StringResource by lazy { Res.strings.string("locale_japanese") }
val Res.string.locale_spanish: StringResource by lazy { Res.strings.string("locale_spanish") }
val Res.string.locale_french: StringResource by lazy { Res.strings.string("locale_french") }
val Res.string.locale_german: StringResource by lazy { Res.strings.string("locale_german") }
val Res.string.locale_chinese: StringResource by lazy { Res.strings.string("locale_chinese") }
val Res.string.locale_korean: StringResource by lazy { Res.strings.string("locale_korean") }
val Res.string.locale_portuguese: StringResource by lazy { Res.strings.string("locale_portuguese") }
