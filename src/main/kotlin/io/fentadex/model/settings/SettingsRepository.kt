package io.fentadex.model.settings

import io.fentadex.ai.jsonSerializer
import io.fentadex.model.AppDirectory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.Serializable
import java.io.File
import java.util.concurrent.ConcurrentHashMap

@Serializable
data class Settings(
    val darkThemeSetting: DarkThemeSetting = DarkThemeSetting.System,
    val javaHomePath: String? = null,
    val hasShownOnboarding: Boolean = false,
    val jdkDownloadUrl: String = defaultJdkDownloadUrl(),
)

/**
 * Eclipse Temurin 17 for this machine's system and processor.
 */
private fun defaultJdkDownloadUrl(): String {
    val os = System.getProperty("os.name").lowercase().let { if (it.startsWith("mac")) "mac" else "linux" }
    val arch = if (System.getProperty("os.arch") in setOf("aarch64", "arm64")) "aarch64" else "x64"
    return "https://api.adoptium.net/v3/binary/latest/17/ga/$os/$arch/jdk/hotspot/normal/eclipse"
}

enum class DarkThemeSetting {
    System,
    Light,
    Dark,
}

/**
 * Where the Java home comes from: the JAVA_HOME environment variable, or a path the app saved.
 */
sealed interface PathSetting {
    fun path(): String

    data class FromEnvVar(val envVarName: String, val value: String) : PathSetting {
        override fun path() = value
    }

    data class FromLocal(val value: String) : PathSetting {
        override fun path() = value
    }
}

/**
 * Keeps the settings in a file of the app's data folder. Every repository on the same file shares
 * one flow, so a change made in one screen shows at once everywhere.
 */
class SettingsRepository(
    private val javaHomeEnv: String? = System.getenv("JAVA_HOME"),
    dataDir: File = AppDirectory.dataDir,
) {
    private val file = File(dataDir, "settings.json")
    private val state = sharedStates.getOrPut(file.absolutePath) { MutableStateFlow(load(file)) }

    val settings: StateFlow<Settings> = state.asStateFlow()

    /**
     * JAVA_HOME when it is set, else the path saved by the app, else null.
     */
    fun javaHomePath(settings: Settings = this.settings.value): PathSetting? =
        javaHomeEnv?.takeIf { it.isNotBlank() }?.let { PathSetting.FromEnvVar("JAVA_HOME", it) }
            ?: settings.javaHomePath?.let { PathSetting.FromLocal(it) }

    fun saveJavaHomePath(path: PathSetting) = save { it.copy(javaHomePath = path.path()) }

    fun saveDarkThemeSetting(setting: DarkThemeSetting) = save { it.copy(darkThemeSetting = setting) }

    fun saveHasShownOnboarding(shown: Boolean) = save { it.copy(hasShownOnboarding = shown) }

    private fun save(change: (Settings) -> Settings) {
        state.update(change)
        file.parentFile.mkdirs()
        file.writeText(jsonSerializer.encodeToString(Settings.serializer(), state.value))
    }

    private companion object {
        val sharedStates = ConcurrentHashMap<String, MutableStateFlow<Settings>>()

        fun load(file: File): Settings =
            runCatching { jsonSerializer.decodeFromString(Settings.serializer(), file.readText()) }
                .getOrDefault(Settings())
    }
}
