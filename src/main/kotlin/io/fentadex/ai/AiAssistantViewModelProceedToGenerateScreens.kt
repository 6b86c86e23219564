/*
 * After screen prompts are accepted, this asks the LLM repository to prepare an architecture over
 * repeated rounds, applies each returned tool call through the view model, and then generates
 * every screen concurrently. Control runs in order: check the state and the token, run the
 * preparation loop, reset the state to InitialProjectCreated, start one async job per prompt,
 * await them all, then clear the generating flag. The view model's _uiState and _messages flows
 * are the shared state, and messages are appended by replacing the list value.
 */
package io.fentadex.ai

import co.touchlab.kermit.Logger
import io.fentadex.Res
import io.fentadex.ai.openrouter.OpenRouterResponseWrapper
import io.fentadex.ai.openrouter.tools.ToolArgs
import io.fentadex.ai.openrouter.tools.ToolExecutionStatus
import io.fentadex.ai_login_needed
import io.fentadex.ai_preparing_architecture
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Semaphore
import org.jetbrains.compose.resources.getString

/**
 * Only Error responses add FakeArgs to the history, so this bounds failed requests; a tool call
 * that fails to dispatch does not count toward it.
 */
private const val MAX_FAILED_ARCHITECTURE_ROUNDS = 3

/**
 * Returns silently unless the current state is ScreensCreationSuccess, so calling it from any
 * other state changes nothing.
 */
internal suspend fun CoroutineScope.proceedToGenerateScreens(viewModel: AiAssistantViewModel) {
    val currentState = viewModel._uiState.value
    if (currentState !is AiAssistantUiState.ScreensCreationSuccess) return

    val screenPrompts = currentState.screenPrompts
    // One copy, passed to every generateScreenJob call below alongside that prompt's index in the
    // original list.
    val mutableScreenPrompts = screenPrompts.toMutableList()

    // With no token, it posts the login-needed error and returns before the generating flag or the
    // UI state is touched.
    val rawToken = viewModel.firebaseIdToken.value?.rawToken
    if (rawToken == null) {
        viewModel._messages.value =
            viewModel._messages.value +
            MessageModel(
                owner = MessageOwner.Ai,
                message =
                getString(
                    Res.string.ai_login_needed,
                ),
                isError = true,
                timestamp = Clock.System.now(),
            )
        return
    }

    try {
        // Prepare the architecture
        try {
            // Each screen appears in the context by its id and name only.
            val projectContext =
                ProjectContext(
                    screens =
                    currentState.screenPrompts.map { prompt ->
                        ScreenContext(
                            screenId = prompt.id,
                            screenName = prompt.screenName,
                        )
                    },
                )

            // Stays true through preparation and all screen jobs; it is cleared only after every
            // job has been awaited.
            viewModel._uiState.value.isGenerating().value = true

            viewModel._messages.value =
                viewModel._messages.value +
                MessageModel(
                    owner = MessageOwner.Ai,
                    message =
                    getString(
                        Res.string.ai_preparing_architecture,
                    ),
                    timestamp = Clock.System.now(),
                    type = MessageType.Regular,
                )

            // Null on the first pass makes the loop condition true, so at least one request is
            // always sent.
            var response: ToolResponse? = null
            // The history sent with every request: real tool args carrying their execution status,
            // plus one FakeArgs placeholder per errored round.
            val previousToolArgs = mutableListOf<ToolArgs>()

            // Both an Error response and an incomplete Success lead to another request, an Error
            // one a second later. A Success whose response is considered complete ends the loop,
            // as does the third failed round.
            while (previousToolArgs.count { it is ToolArgs.FakeArgs } < MAX_FAILED_ARCHITECTURE_ROUNDS &&
                (response as? ToolResponse.Success)?.response?.isConsideredComplete() != true
            ) {
                if (response is ToolResponse.Error) delay(1000)
                response =
                    viewModel.llmRepository.prepareArchitecture(
                        rawToken = rawToken,
                        userPrompt = "Prepare architecture for screens: ${
                            screenPrompts.joinToString(
                                ", ",
                            ) { it.screenName }
                        }",
                        projectContext = projectContext,
                        previousToolArgs = previousToolArgs,
                    )

                // Example: three Error responses in a row add three FakeArgs, and the loop stops
                // after the third request. With Error, then an incomplete Success, then a complete
                // Success, it stops after the third request with one FakeArgs recorded.
                if (response is ToolResponse.Error) {
                    viewModel._messages.value =
                        viewModel._messages.value.toMutableList().also {
                            it.add(
                                MessageModel(
                                    type = MessageType.ToolCallError,
                                    owner = MessageOwner.Ai,
                                    timestamp = Clock.System.now(),
                                    message = response.message,
                                    isError = true,
                                ),
                            )
                        }

                    // The only place FakeArgs is added, so this is what advances the failed-round
                    // count.
                    previousToolArgs.add(ToolArgs.FakeArgs().apply { status = ToolExecutionStatus.Error })
                } else if (response is ToolResponse.Success) {
                    // Logs the whole response, serialized with the shared jsonSerializer.
                    Logger.i("Success tool result received:")
                    Logger.i(
                        jsonSerializer.encodeToString(
                            OpenRouterResponseWrapper.serializer(),
                            response.response,
                        ),
                    )
                    // Strips the Args suffix from each args class name; for example, a class named
                    // FooArgs gives "Foo". The summary is null when tool_calls is null or empty.
                    val toolCallsSummary =
                        response.response.tool_calls?.takeIf { it.isNotEmpty() }
                            ?.let { toolCalls ->
                                "Tool calls: ${
                                    toolCalls.joinToString(
                                        ", ",
                                    ) {
                                        it.tool_args.javaClass.simpleName.removeSuffix("Args")
                                    }
                                }"
                            }

                    // Add the message from the tool response
                    viewModel._messages.value =
                        viewModel._messages.value +
                        MessageModel(
                            owner = MessageOwner.Ai,
                            message = response.message,
                            timestamp = Clock.System.now(),
                            type = if (response.response.tool_calls.isNullOrEmpty()) MessageType.Regular else MessageType.ToolCall,
                            toolCallsSummary = toolCallsSummary,
                        )

                    // Programmatically invoke the corresponding function of the view model
                    response.response.tool_calls?.forEach { toolResult ->
                        val toolEventResult =
                            viewModel.dispatchToolResponse(
                                project = viewModel.initialProject,
                                toolArgs = toolResult.tool_args,
                            )
                        // Calls are dispatched one by one against initialProject, and each status
                        // is set before the args join the history, so the next request reports
                        // every outcome.
                        if (toolEventResult.isSuccessful()) {
                            toolResult.tool_args.status = ToolExecutionStatus.Success
                            previousToolArgs.add(toolResult.tool_args)
                        } else {
                            toolResult.tool_args.status = ToolExecutionStatus.Error
                            // The joined error text is stored for the next request and also shown
                            // to the user below.
                            toolResult.tool_args.result = toolEventResult.errorMessages.joinToString("\n")
                            previousToolArgs.add(toolResult.tool_args)

                            viewModel._messages.value =
                                viewModel._messages.value +
                                MessageModel(
                                    owner = MessageOwner.Ai,
                                    message = toolEventResult.errorMessages.joinToString("\n"),
                                    isError = true,
                                    timestamp = Clock.System.now(),
                                    type = MessageType.ToolCallError,
                                )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Rethrowing cancellation lets coroutine cancellation propagate; the finally block
            // still resets the state on the way out.
            if (e is CancellationException) throw e
            // If preparation fails, continue with screen generation anyway
            Logger.w("Failed to prepare architecture: ${e.message}")
        }
    } finally {
        // Runs however preparing ends. The inner catch swallows preparation exceptions other than
        // cancellation, so screen generation still starts from InitialProjectCreated.
        viewModel._uiState.value =
            AiAssistantUiState.ScreensCreationSuccess.InitialProjectCreated(
                project = viewModel.initialProject,
                screenPrompts = screenPrompts,
            )
    }

    // Generate the screens
    val semaphore = Semaphore(4)
    // All jobs start at once and share one Semaphore with four permits. Awaiting in list order
    // means an exception from any job is rethrown here when its turn comes.
    screenPrompts
        .mapIndexed { index, screenPrompt ->
            async {
                // Each job gets the prompt's index so it can address its own slot in
                // mutableScreenPrompts, along with the token and the state captured at entry.
                generateScreenJob(
                    screenPrompt = screenPrompt,
                    semaphore = semaphore,
                    mutableScreenPrompts = mutableScreenPrompts,
                    index = index,
                    viewModel = viewModel,
                    rawToken = rawToken,
                    currentState = currentState,
                )
            }
        }.forEach { it.await() }

    // Clears the flag on whatever state is current at this point, not necessarily the
    // InitialProjectCreated instance set above.
    viewModel._uiState.value.isGenerating().value = false
}
