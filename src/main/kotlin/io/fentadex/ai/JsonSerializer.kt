package io.fentadex.ai

import kotlinx.serialization.json.Json

/**
 * The app's one JSON setup: for project files, settings and the assistant's messages.
 */
val jsonSerializer =
    Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        prettyPrint = true
    }
