package io.fentadex.model

import java.io.File

/**
 * The app's data folder, holding the settings and the projects folder. The system property
 * fentadex.data.dir moves it, so a test or a second instance can keep its own.
 */
object AppDirectory {
    val dataDir: File
        get() = File(System.getProperty("fentadex.data.dir") ?: File(System.getProperty("user.home"), ".fentadex").path)

    val projectsDir: File
        get() = File(dataDir, "projects")
}
