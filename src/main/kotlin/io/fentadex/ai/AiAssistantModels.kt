/*
 * Holds the assistant's UI states, chat message model and the serializable shapes exchanged with
 * the language-model server. Each UI state instance carries its own generating flag as Compose
 * state, which InitialProjectCreated sets on construction. ToolResponse is a sealed JSON type
 * whose two cases are told apart by the names Success and Error.
 */
package io.fentadex.ai

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.fentadex.ai.openrouter.OpenRouterResponseWrapper
import io.fentadex.model.project.Project
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID
import kotlin.time.Instant

sealed class AiAssistantUiState {
    /**
     * Each state object gets a fresh flag, so swapping in a new state starts it at false, except
     * InitialProjectCreated which sets it at once.
     */
    private val generating = mutableStateOf(false)

    /**
     * Returns the MutableState itself rather than its value, so callers can both set it and have
     * Compose readers recompose.
     */
    fun isGenerating(): MutableState<Boolean> = generating

    data object Idle : AiAssistantUiState()

    open class ScreensCreationSuccess(val screenPrompts: List<ScreenPrompt>) : AiAssistantUiState() {
        /**
         * The project the screens are built into; generating from the start.
         */
        class InitialProjectCreated(val project: Project, screenPrompts: List<ScreenPrompt>) : ScreensCreationSuccess(screenPrompts) {
            init {
                // Runs after the base constructor, so the flag exists by the time it is set to
                // true.
                isGenerating().value = true
            }
        }
    }
}

/**
 * A proposed screen and what to build in it.
 */
@Serializable
data class ScreenPrompt(
    val id: String = UUID.randomUUID().toString(),
    val screenName: String,
    val prompt: String,
    val isBuilt: Boolean = false,
)

enum class MessageOwner { User, Ai }

enum class MessageType { Regular, ToolCall, ToolCallError }

data class MessageModel(
    val owner: MessageOwner,
    val message: String,
    val timestamp: Instant,
    val isError: Boolean = false,
    val type: MessageType = MessageType.Regular,
    val toolCallsSummary: String? = null,
)

@Serializable
data class ScreenContext(val screenId: String, val screenName: String)

@Serializable
data class ProjectContext(val screens: List<ScreenContext> = emptyList())

@Serializable
sealed interface ToolResponse {
    val message: String

    @Serializable
    @SerialName("Success")
    data class Success(val response: OpenRouterResponseWrapper, override val message: String) : ToolResponse

    @Serializable
    @SerialName("Error")
    data class Error(override val message: String) : ToolResponse
}
