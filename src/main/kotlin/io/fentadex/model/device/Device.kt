package io.fentadex.model.device

/**
 * A target the preview app runs on.
 */
data class Device(
    val id: String,
    val deviceName: String,
)
