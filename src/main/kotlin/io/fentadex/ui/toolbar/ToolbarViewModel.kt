/*
 * Holds the toolbar's device state and decides whether a preview can run. The device list is read
 * once from DeviceHost at creation, and the target device starts on its first entry.
 * previewAvailability packs the project id, the target, the device list and the Java home path
 * into PreviewAppParams.
 */
package io.fentadex.ui.toolbar

import io.fentadex.device.DeviceHost
import io.fentadex.model.device.Device
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.settings.PathSetting
import io.fentadex.model.settings.SettingsRepository
import io.fentadex.ui.statusbar.StatusBarUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import moe.tlaster.precompose.viewmodel.ViewModel

class ToolbarViewModel(
    val projectRepository: ProjectRepository = ProjectRepository(),
    val settingsRepository: SettingsRepository = SettingsRepository(),
) : ViewModel() {
    val availableDevices: List<Device> = DeviceHost.availableDevices()

    /**
     * The device list must not be empty: on an empty list first() throws NoSuchElementException,
     * and the view model cannot be built.
     */
    private val _targetDevice = MutableStateFlow(availableDevices.first())
    val targetDevice: StateFlow<Device> = _targetDevice.asStateFlow()

    fun onTargetDeviceChanged(device: Device) {
        _targetDevice.value = device
    }

    /**
     * Whether a preview of the project can run now, or needs a JDK first.
     */
    fun previewAvailability(project: Project): PreviewAvailability {
        val javaHomePath = settingsRepository.javaHomePath()
        val params = PreviewAppParams(project.id, targetDevice.value, availableDevices, javaHomePath)
        // A null Java home path is the only case reported as JdkNotInstalled; the params are built
        // either way.
        return if (javaHomePath == null) PreviewAvailability.JdkNotInstalled(params) else PreviewAvailability.Available(params)
    }

    fun onRunPreviewApp(
        project: Project,
        onStatusBarUiStateChanged: (StatusBarUiState) -> Unit,
        targetDevice: Device,
        availableDevices: List<Device>,
        javaHomePath: PathSetting,
    ) {
        // The device is looked up by id in the given list, and targetDevice itself is used when no
        // entry matches.
        val device = availableDevices.firstOrNull { it.id == targetDevice.id } ?: targetDevice
        DeviceHost.runPreview(project, device, javaHomePath, onStatusBarUiStateChanged)
    }
}
