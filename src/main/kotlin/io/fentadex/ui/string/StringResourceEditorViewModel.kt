/*
 * Applies the string-resource editor's edits to the project's observable state, and each applied
 * change is followed by one save of the whole project through the repository. Key additions and
 * renames go through acceptsKey first; a refused key returns early, so nothing changes and nothing
 * is saved.
 */
package io.fentadex.ui.string

import androidx.compose.runtime.mutableStateOf
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.project.string.ResourceLocale
import io.fentadex.model.project.string.StringResource
import moe.tlaster.precompose.viewmodel.ViewModel

/**
 * Edits the project in place and saves it after each change.
 */
class StringResourceEditorViewModel(
    private val project: Project,
    private val projectRepository: ProjectRepository,
) : ViewModel() {
    fun onAddStringResource(key: String, description: String, defaultValue: String) {
        // A blank key, or one already used by another resource, drops the whole addition without
        // notice.
        if (!project.stringResources.acceptsKey(key)) return
        // A new resource starts with a value only for the current default locale; other locales
        // have no entry until one is set.
        val values = mapOf(project.defaultLocale.value to defaultValue)
        project.stringResources.add(StringResource(mutableStateOf(key), mutableStateOf(description), mutableStateOf(values)))
        projectRepository.saveProject(project)
    }

    fun onDeleteStringResource(resource: StringResource) {
        project.stringResources.remove(resource)
        projectRepository.saveProject(project)
    }

    fun onUpdateStringResourceKey(resource: StringResource, newKey: String) {
        // Passing resource leaves it out of the clash check, so re-entering its own current key is
        // accepted.
        if (!project.stringResources.acceptsKey(newKey, resource)) return
        resource.key.value = newKey
        projectRepository.saveProject(project)
    }

    fun onUpdateStringResourceDescription(resource: StringResource, newDescription: String) {
        resource.description.value = newDescription
        projectRepository.saveProject(project)
    }

    fun onUpdateStringResourceValue(resource: StringResource, locale: ResourceLocale, newValue: String) {
        // Map plus a pair builds a new map in which the value for locale replaces any earlier one,
        // and assigning it back to the state notifies observers.
        resource.localizedValues.value += locale to newValue
        projectRepository.saveProject(project)
    }

    fun onUpdateDefaultLocale(locale: ResourceLocale) {
        project.defaultLocale.value = locale
        projectRepository.saveProject(project)
    }

    fun onUpdateSupportedLocales(locales: List<ResourceLocale>) {
        // The whole list is replaced in the given order, duplicates included.
        project.supportedLocales.clear()
        project.supportedLocales.addAll(locales)
        projectRepository.saveProject(project)
    }
}

// Refuses a blank key and one that a resource other than [resource] has.
internal fun List<StringResource>.acceptsKey(key: String, resource: StringResource? = null): Boolean =
    key.isNotBlank() && none { it !== resource && it.key.value == key }
