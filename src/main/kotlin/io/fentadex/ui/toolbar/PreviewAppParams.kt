/*
 * Carries the project file name, the target and available devices, and an optional Java home path
 * for a preview.
 */
package io.fentadex.ui.toolbar

import io.fentadex.model.device.Device
import io.fentadex.model.settings.PathSetting

data class PreviewAppParams(
    val projectFileName: String,
    val targetDevice: Device,
    val availableDevices: List<Device>,
    val javaHomePath: PathSetting?,
)
