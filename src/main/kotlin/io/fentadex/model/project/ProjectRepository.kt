package io.fentadex.model.project

import io.fentadex.ai.jsonSerializer
import io.fentadex.model.AppDirectory
import java.io.File

/**
 * Keeps each project as a JSON file named after its id in the projects folder.
 */
class ProjectRepository(
    private val projectsDir: File = AppDirectory.projectsDir,
) {
    fun loadProjectFileNames(): List<String> =
        projectsDir.listFiles { file -> file.extension == EXTENSION }
            ?.sortedBy { it.lastModified() }
            ?.map { it.nameWithoutExtension }
            .orEmpty()

    fun loadProject(fileName: String): Result<Project?> =
        runCatching {
            projectFile(fileName).takeIf { it.exists() }?.let {
                jsonSerializer.decodeFromString(Project.serializer(), it.readText())
            }
        }

    fun saveProject(project: Project) {
        projectsDir.mkdirs()
        val file = projectFile(project.id)
        // Written beside the file and then moved over it, so a crash never leaves half a project.
        val temp = File(projectsDir, "${project.id}.tmp")
        temp.writeText(jsonSerializer.encodeToString(Project.serializer(), project))
        temp.renameTo(file)
    }

    fun deleteProject(fileName: String) {
        projectFile(fileName).delete()
    }

    private fun projectFile(fileName: String) = File(projectsDir, "$fileName.$EXTENSION")

    private companion object {
        const val EXTENSION = "json"
    }
}
