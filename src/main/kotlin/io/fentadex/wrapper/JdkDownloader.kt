package io.fentadex.wrapper

import io.fentadex.model.AppDirectory
import io.fentadex.model.settings.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URI

/**
 * Downloads a JDK archive (.tar.gz) from the URL in the settings and unpacks it into the app's
 * data folder.
 */
object JdkDownloader {
    /**
     * The home of the unpacked JDK (the folder holding bin/java), or null when the archive holds none.
     */
    suspend fun downloadAndExtract(): String? =
        withContext(Dispatchers.IO) {
            val jdkDir = File(AppDirectory.dataDir, "jdk")
            jdkDir.deleteRecursively()
            jdkDir.mkdirs()
            val archive = File(jdkDir, "jdk.tar.gz")
            URI(SettingsRepository().settings.value.jdkDownloadUrl).toURL().openStream().use { input ->
                archive.outputStream().use { input.copyTo(it) }
            }
            val tar = ProcessBuilder("tar", "-xzf", archive.name).directory(jdkDir).redirectErrorStream(true).start()
            check(tar.waitFor() == 0) { tar.inputStream.bufferedReader().readText() }
            archive.delete()
            jdkDir.walkTopDown().maxDepth(4)
                .firstOrNull { File(it, "bin/java").isFile }
                ?.absolutePath
        }
}
