package io.fentadex.model.project.issue

import io.fentadex.model.action.Navigation
import io.fentadex.model.parameter.ComponentTrait
import io.fentadex.model.project.Project
import io.fentadex.model.property.ValueFromState
import io.fentadex.ui.TopLevelDestination
import moe.tlaster.precompose.navigation.NavOptions
import moe.tlaster.precompose.navigation.Navigator

/**
 * The editor where an issue can be mended.
 */
enum class IssueDestination(private val destination: TopLevelDestination) {
    UiBuilder(TopLevelDestination.UiBuilder),
    ;

    fun destinationToNavigate() = destination
}

data class Issue(
    val message: String,
    val destination: IssueDestination = IssueDestination.UiBuilder,
)

/**
 * An issue found in the project, which the issues panel lists and leads to.
 */
data class TrackableIssue(val issue: Issue) {
    suspend fun onNavigateToTopLevelDestination(navigator: Navigator) {
        navigator.navigate(issue.destination.destinationToNavigate().route, NavOptions(launchSingleTop = true))
    }
}

/**
 * Actions navigating to a screen no longer in the project, and properties reading an app state no
 * longer in it, on the screens and components.
 */
fun Project.issues(): List<TrackableIssue> =
    (screenHolder.screens.map { it.name to it.rootNode } + components.map { it.name to it.rootNode }).flatMap { (owner, rootNode) ->
        rootNode.allChildren().flatMap { node ->
            val trait = node.trait.value
            val where = "$owner: ${trait.iconText()}"
            val action = node.action.value
            val deletedScreen = action is Navigation.NavigateTo && screenHolder.screens.none { it.id == action.screenId }
            // A component instance's parameter values count as its properties.
            val componentParameters = (trait as? ComponentTrait)?.let { instance ->
                findComponentOrNull(instance.componentId)?.parameters.orEmpty()
                    .mapNotNull { parameter -> instance.paramsMap[parameter.id]?.let { parameter.name to it } }
            }.orEmpty()
            listOfNotNull("$where navigates to a deleted screen".takeIf { deletedScreen }) +
                (trait.properties().map { it.name to it.property } + componentParameters)
                    .filter { (_, property) -> property is ValueFromState && property.valueType(this) == null }
                    .map { (name, _) -> "$where: $name reads a deleted app state" }
        }
    }.map { TrackableIssue(Issue(it)) }
