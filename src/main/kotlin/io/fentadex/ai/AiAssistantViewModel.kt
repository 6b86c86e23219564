/*
 * Runs the assistant flow: a submitted prompt is logged as a user message and sent with the
 * current token to propose screens, and on success the state moves to ScreensCreationSuccess while
 * the shared initialProject takes the prompt as its name. Tool calls from the server are applied
 * to a project by dispatchToolResponse, which returns error messages rather than throwing for a
 * duplicate screen or an unknown screen id. generateScreenJob builds one screen under a semaphore
 * permit, marks its prompt built only when no errors came back, and appends a progress or error
 * message.
 */
package io.fentadex.ai

import androidx.compose.runtime.mutableStateOf
import io.fentadex.Res
import io.fentadex.ai.openrouter.tools.ToolArgs
import io.fentadex.ai_login_needed
import io.fentadex.auth.AuthRepository
import io.fentadex.model.EventResult
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.Screen
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import moe.tlaster.precompose.viewmodel.ViewModel
import moe.tlaster.precompose.viewmodel.viewModelScope
import org.jetbrains.compose.resources.getString
import kotlin.time.Clock

/**
 * Turns a prompt into proposed screens, then into a new project holding them.
 */
class AiAssistantViewModel(
    authRepository: AuthRepository = AuthRepository(),
    val llmRepository: LlmRepository = LlmRepository(),
) : ViewModel() {
    /**
     * Internal and mutable so top-level helpers in this module, such as generateScreenJob, can
     * update them; other readers get read-only views.
     */
    internal val _uiState = MutableStateFlow<AiAssistantUiState>(AiAssistantUiState.Idle)
    val uiState = _uiState.asStateFlow()
    internal val _messages = MutableStateFlow<List<MessageModel>>(emptyList())
    val messages = _messages.asStateFlow()
    val firebaseIdToken = authRepository.firebaseIdToken
    /**
     * One project shared by every generation job; dispatchToolResponse changes it in place and
     * onConfirm hands this same instance on.
     */
    val initialProject = Project()

    fun onSubmitPrompt(prompt: String) {
        // Appended before the launch, so the user's message shows even when the request fails or
        // nobody is signed in; assigning a new list lets the flow emit.
        _messages.value += MessageModel(owner = MessageOwner.User, message = prompt, timestamp = Clock.System.now())
        viewModelScope.launch {
            val rawToken = firebaseIdToken.value?.rawToken
            // With no token the request is skipped and the list is empty, which lands in the error
            // branch below.
            val screenPrompts = rawToken?.let { llmRepository.proposeScreens(it, prompt) }.orEmpty()
            if (screenPrompts.isEmpty()) {
                // The two empty cases differ: no token gives the localized sign-in message, while
                // a token with no screens gives a fixed English text.
                val message = if (rawToken == null) getString(Res.string.ai_login_needed) else "No screens could be named from the prompt."
                _messages.value += MessageModel(owner = MessageOwner.Ai, message = message, timestamp = Clock.System.now(), isError = true)
            } else {
                initialProject.name = prompt
                _uiState.value = AiAssistantUiState.ScreensCreationSuccess(screenPrompts)
            }
        }
    }

    /**
     * Builds the proposed screens and, once the project holds them, hands it on.
     */
    fun onConfirm(onCreateProjectWithScreens: (Project, List<Screen>) -> Unit) {
        viewModelScope.launch {
            // The callback fires only if the state has become InitialProjectCreated once this call
            // returns; otherwise nothing is handed on.
            proceedToGenerateScreens(this@AiAssistantViewModel)
            if (_uiState.value is AiAssistantUiState.ScreensCreationSuccess.InitialProjectCreated) {
                // toList copies the screens as they are now, so later changes to the project's
                // list don't alter what the callback received.
                onCreateProjectWithScreens(initialProject, initialProject.screenHolder.screens.toList())
            }
        }
    }

    fun dispatchToolResponse(project: Project, toolArgs: ToolArgs): EventResult {
        val screens = project.screenHolder.screens
        when (toolArgs) {
            is ToolArgs.AddScreenArgs ->
                if (screens.any { it.id == toolArgs.screenId }) {
                    // A duplicate id is reported, not added; adding id s1 twice leaves one screen
                    // and returns one error.
                    return EventResult(listOf("Screen ${toolArgs.screenName} exists already"))
                } else {
                    project.screenHolder.addScreen(toolArgs.screenName, toolArgs.screenId)
                }

            is ToolArgs.AddNodeArgs -> {
                // An unknown screen id ends the call with that error and no node is added.
                val screen = screens.firstOrNull { it.id == toolArgs.screenId } ?: return EventResult(listOf("No screen ${toolArgs.screenId}"))
                // The trait is wrapped in new Compose state so later edits to the node are
                // observable; the parent is whatever findNode returns for parentId.
                screen.addNode(ComposeNode(toolArgs.nodeId, mutableStateOf(toolArgs.trait)), screen.findNode(toolArgs.parentId))
            }

            is ToolArgs.AddAppStateArgs -> project.appStates.add(toolArgs.appState)
            is ToolArgs.FakeArgs -> Unit
        }
        // Every case that did not return early, including AddAppStateArgs and FakeArgs, falls
        // through to a default EventResult.
        return EventResult()
    }
}

/**
 * Asks for one screen's nodes and adds them to the initial project, then tells the progress.
 */
internal suspend fun generateScreenJob(
    screenPrompt: ScreenPrompt,
    semaphore: Semaphore,
    mutableScreenPrompts: MutableList<ScreenPrompt>,
    index: Int,
    viewModel: AiAssistantViewModel,
    rawToken: String,
    currentState: AiAssistantUiState.ScreensCreationSuccess,
) = semaphore.withPermit {
    // An Error response yields its single message; a Success applies each tool call to the shared
    // initial project in order and gathers all their errors, with null tool_calls giving none.
    val errors =
        when (val response = viewModel.llmRepository.generateScreen(rawToken, screenPrompt)) {
            is ToolResponse.Error -> listOf(response.message)
            is ToolResponse.Success ->
                response.response.tool_calls.orEmpty().flatMap {
                    viewModel.dispatchToolResponse(viewModel.initialProject, it.tool_args).errorMessages
                }
        }
    // Replaces the entry by position, so index must be this prompt's place in
    // mutableScreenPrompts.
    mutableScreenPrompts[index] = screenPrompt.copy(isBuilt = errors.isEmpty())
    // The count is taken after this job's write and counts built prompts, not finished jobs; with
    // two of three built it reads (2/3). A failed job instead shows its errors joined by newlines.
    viewModel._messages.value +=
        MessageModel(
            owner = MessageOwner.Ai,
            message =
            errors.joinToString("\n").ifEmpty {
                "Built ${screenPrompt.screenName} (${mutableScreenPrompts.count { it.isBuilt }}/${currentState.screenPrompts.size})"
            },
            timestamp = Clock.System.now(),
            isError = errors.isNotEmpty(),
            type = if (errors.isEmpty()) MessageType.Regular else MessageType.ToolCallError,
        )
}
