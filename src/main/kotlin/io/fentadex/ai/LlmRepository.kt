package io.fentadex.ai

import io.fentadex.ai.openrouter.tools.ToolArgs
import kotlinx.serialization.Serializable

/**
 * A request to the language-model server: the prompt, the project's screens and the tool calls run
 * so far with their outcomes.
 */
@Serializable
data class LlmRequest(
    val userPrompt: String,
    val projectContext: ProjectContext = ProjectContext(),
    val previousToolArgs: List<ToolArgs> = emptyList(),
)

/**
 * The client of the language-model server; requests and answers travel as JSON.
 */
open class LlmRepository {
    fun proposeScreens(rawToken: String, userPrompt: String): List<ScreenPrompt> =
        jsonSerializer.decodeFromString(post("screens", rawToken, LlmRequest(userPrompt)))

    open fun prepareArchitecture(
        rawToken: String,
        userPrompt: String,
        projectContext: ProjectContext,
        previousToolArgs: List<ToolArgs>,
    ): ToolResponse = jsonSerializer.decodeFromString(post("architecture", rawToken, LlmRequest(userPrompt, projectContext, previousToolArgs)))

    fun generateScreen(rawToken: String, screenPrompt: ScreenPrompt): ToolResponse =
        jsonSerializer.decodeFromString(
            post("screen", rawToken, LlmRequest(screenPrompt.prompt, ProjectContext(listOf(ScreenContext(screenPrompt.id, screenPrompt.screenName))))),
        )

    private fun post(endpoint: String, rawToken: String, request: LlmRequest) =
        LlmServer.post(endpoint, rawToken, jsonSerializer.encodeToString(request))
}
