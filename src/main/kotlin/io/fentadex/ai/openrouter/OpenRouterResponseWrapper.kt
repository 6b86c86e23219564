package io.fentadex.ai.openrouter

import io.fentadex.ai.openrouter.tools.ToolArgs
import kotlinx.serialization.Serializable

@Serializable
data class ToolCall(val tool_args: ToolArgs)

/**
 * The model's answer: the tool calls it asks the app to run, none once it has nothing left to do.
 */
@Serializable
data class OpenRouterResponseWrapper(val tool_calls: List<ToolCall>? = null) {
    fun isConsideredComplete() = tool_calls.isNullOrEmpty()
}
