// Stand-in for the device host that lists run targets and launches the preview app on one (an
// emulator or device bridge these machines lack): this machine's desktop is the one device, and
// "running" the preview checks that the JDK at the Java home has bin/java, reporting the outcome
// to the status bar.
package io.fentadex.device

import io.fentadex.model.device.Device
import io.fentadex.model.project.Project
import io.fentadex.model.settings.PathSetting
import io.fentadex.ui.statusbar.StatusBarUiState
import java.io.File

object DeviceHost {
    fun availableDevices(): List<Device> = listOf(Device(id = "desktop", deviceName = "Desktop (${System.getProperty("os.name")})"))

    fun runPreview(
        project: Project,
        device: Device,
        javaHomePath: PathSetting,
        onStatusBarUiStateChanged: (StatusBarUiState) -> Unit,
    ) {
        val java = File(javaHomePath.path(), "bin/java")
        onStatusBarUiStateChanged(
            if (java.canExecute()) {
                StatusBarUiState.Success("${project.name} runs on ${device.deviceName}")
            } else {
                StatusBarUiState.Failure("No Java at ${java.path}")
            },
        )
    }
}
