// Stand-in for the FentaDex AI server (a language model reached through OpenRouter with the user's
// sign-in token), which these machines lack. It reads the request JSON and builds its JSON answer
// from it: screen proposals named from the prompt's words; for the architecture, a screen and a
// String app state for each requested screen not yet in the request's history; for a screen, a
// Column holding one node of each palette trait, labelled with the screen's name. A screen with a
// blank name gets an Error answer, unless the history records a failed round: then it is left out.
package io.fentadex.ai

import io.fentadex.ai.openrouter.OpenRouterResponseWrapper
import io.fentadex.ai.openrouter.ToolCall
import io.fentadex.ai.openrouter.tools.ToolArgs
import io.fentadex.model.parameter.ColumnTrait
import io.fentadex.model.parameter.ComposeTrait
import io.fentadex.model.parameter.DropdownTrait
import io.fentadex.model.parameter.NavigationDrawerItemTrait
import io.fentadex.model.parameter.TabTrait
import io.fentadex.model.property.StringProperty
import io.fentadex.model.state.AppState
import java.util.UUID

object LlmServer {
    private val commonWords = setOf("and", "app", "the", "with", "for", "that", "has", "have", "can", "where", "screen", "screens", "page", "want")

    fun post(endpoint: String, rawToken: String, body: String): String {
        require(rawToken.split('.').size == 3) { "Not signed in" }
        val request = jsonSerializer.decodeFromString<LlmRequest>(body)
        if (endpoint == "screens") return jsonSerializer.encodeToString(proposals(request.userPrompt))
        val screens = request.projectContext.screens
        val blank = screens.firstOrNull { it.screenName.isBlank() }
        val answer: ToolResponse =
            when {
                blank != null && request.previousToolArgs.none { it is ToolArgs.FakeArgs } -> ToolResponse.Error("Screen ${blank.screenId} has no name")
                endpoint == "architecture" ->
                    architecture(screens.filter { s -> s.screenName.isNotBlank() && request.previousToolArgs.none { (it as? ToolArgs.AddScreenArgs)?.screenId == s.screenId } })
                else -> screen(screens)
            }
        return jsonSerializer.encodeToString(answer)
    }

    private fun proposals(prompt: String) =
        Regex("[A-Za-z]{3,}").findAll(prompt).map { it.value.lowercase() }.filter { it !in commonWords }.distinct().take(5)
            .map { ScreenPrompt(screenName = it.replaceFirstChar(Char::uppercase), prompt = "The $it screen of: $prompt") }.toList()

    private fun architecture(screens: List<ScreenContext>) =
        ToolResponse.Success(
            OpenRouterResponseWrapper(
                screens.flatMap {
                    listOf(
                        ToolCall(ToolArgs.AddScreenArgs(it.screenId, it.screenName)),
                        ToolCall(ToolArgs.AddAppStateArgs(AppState.StringAppState("${it.screenName.lowercase()}Title", it.screenName))),
                    )
                },
            ),
            message = if (screens.isEmpty()) "The architecture is ready." else "Adding ${screens.joinToString { it.screenName }}.",
        )

    private fun screen(screens: List<ScreenContext>) =
        ToolResponse.Success(
            OpenRouterResponseWrapper(
                screens.flatMap { screen ->
                    val columnId = UUID.randomUUID().toString()
                    listOf(ToolCall(ToolArgs.AddNodeArgs(screen.screenId, columnId, ColumnTrait()))) +
                        ComposeTrait.paletteTraits().filter { it !is ColumnTrait }.map {
                            ToolCall(ToolArgs.AddNodeArgs(screen.screenId, UUID.randomUUID().toString(), it.labelled(screen.screenName), columnId))
                        }
                },
            ),
            message = "Built ${screens.joinToString { it.screenName }}.",
        )

    private fun ComposeTrait.labelled(text: String) =
        when (this) {
            is DropdownTrait -> copy(label = StringProperty.StringIntrinsicValue(text))
            is NavigationDrawerItemTrait -> copy(labelProperty = StringProperty.StringIntrinsicValue(text))
            is TabTrait -> copy(text = StringProperty.StringIntrinsicValue(text))
            else -> this
        }
}
