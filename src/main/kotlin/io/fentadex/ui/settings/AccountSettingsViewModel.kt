/*
 * Exposes settings to the settings UI as two state flows mapped from the repository's settings
 * flow. Both start eagerly in viewModelScope, with initial values read from the repository at
 * construction, so a value is available before the first emission.
 */
package io.fentadex.ui.settings

import io.fentadex.model.settings.DarkThemeSetting
import io.fentadex.model.settings.DarkThemeSettingSetterUiState
import io.fentadex.model.settings.PathSetting
import io.fentadex.model.settings.Settings
import io.fentadex.model.settings.SettingsRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import moe.tlaster.precompose.viewmodel.ViewModel
import moe.tlaster.precompose.viewmodel.viewModelScope

data class DarkThemeSettingsUiState(
    val darkThemeSettingSetterUiState: DarkThemeSettingSetterUiState,
)

class AccountSettingsViewModel(
    private val settingsRepository: SettingsRepository = SettingsRepository(),
) : ViewModel() {
    /**
     * The initial value comes from javaHomePath with no arguments, while later values pass each
     * emitted settings object.
     */
    val javaHomePath: StateFlow<PathSetting?> =
        settingsRepository.settings
            .map { settingsRepository.javaHomePath(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, settingsRepository.javaHomePath())

    val darkThemeSettingsUiState: StateFlow<DarkThemeSettingsUiState> =
        settingsRepository.settings
            .map { it.toDarkThemeSettingsUiState() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, settingsRepository.settings.value.toDarkThemeSettingsUiState())

    /**
     * Each settings emission builds a new state whose callback saves through the repository. The
     * shown dark theme setting changes only when the settings flow emits again, not when the
     * callback runs.
     */
    private fun Settings.toDarkThemeSettingsUiState() =
        DarkThemeSettingsUiState(
            DarkThemeSettingSetterUiState(
                darkThemeSetting = darkThemeSetting,
                onDarkThemeSettingChanged = ::onDarkThemeSettingChanged,
            ),
        )

    private fun onDarkThemeSettingChanged(setting: DarkThemeSetting) {
        settingsRepository.saveDarkThemeSetting(setting)
    }
}
