/*
 * Tests the AI assistant end to end and at the view-model level. Two tests drive the app through
 * AppTestRule, from sign-in or its absence to a sent prompt and its outcome. Two others sign in,
 * seed the view model's state with a screen list and call proceedToGenerateScreens directly,
 * checking which errors are shown, how often the model is asked and that generation ends.
 */
package io.fentadex

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.fentadex.ai.AiAssistantUiState
import io.fentadex.ai.AiAssistantViewModel
import io.fentadex.ai.LlmRepository
import io.fentadex.ai.MessageType
import io.fentadex.ai.ProjectContext
import io.fentadex.ai.ScreenPrompt
import io.fentadex.ai.ToolResponse
import io.fentadex.ai.openrouter.tools.ToolArgs
import io.fentadex.ai.proceedToGenerateScreens
import io.fentadex.auth.AuthRepository
import io.fentadex.model.parameter.ComposeTrait
import io.fentadex.model.parameter.DropdownTrait
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.property.StringProperty
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class AiAssistantTest {
    @get:Rule
    val app = AppTestRule()

    private fun sendPrompt(prompt: String) {
        app.compose.onNodeWithText("New project", useUnmergedTree = true).performClick()
        app.compose.onNodeWithText("Describe the app you want to build").performTextInput(prompt)
        app.compose.onNodeWithContentDescription("Send").performClick()
    }

    @Test
    fun aPromptsProposedScreensAreBuiltIntoANewProject() {
        app.setApp()
        app.compose.onNodeWithText("Sign in with Google").performClick()
        sendPrompt("Notes with login and settings")
        // Waits up to 5000 ms until some node shows Settings before confirming.
        app.compose.waitUntil(5000) { app.compose.onAllNodes(hasText("Settings")).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNodeWithText("Confirm").performClick()
        app.compose.waitUntil(5000) { ProjectRepository().loadProjectFileNames().isNotEmpty() }
        app.compose.onNodeWithText("Notes with login and settings").assertExists()

        // single() fails unless exactly one project file exists, and getOrThrow()!! fails on a
        // load error or a null project.
        val project = ProjectRepository().run { loadProject(loadProjectFileNames().single()).getOrThrow()!! }
        assertEquals(listOf("Notes", "Login", "Settings"), project.screenHolder.screens.map { it.name })
        assertEquals(3, project.appStates.size)
        // The second screen's root must hold exactly one column, whose first dropdown is labelled
        // Login.
        val column = project.screenHolder.screens[1].rootNode.children.single()
        assertEquals(StringProperty.StringIntrinsicValue("Login"), column.children.firstNotNullOf { it.trait.value as? DropdownTrait }.label)
    }

    @Test
    fun withoutSignInTheAssistantSaysLoginIsNeeded() {
        app.setApp()
        app.compose.onNodeWithText("Use without sign-in").performClick()
        sendPrompt("Notes")
        // The refusal arrives as a chat message, and Confirm stays disabled.
        app.compose.waitUntil(5000) { app.compose.onAllNodes(hasText("Sign in to use the AI assistant.")).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNodeWithText("Confirm").assertIsNotEnabled()
    }

    @Test
    fun anErrorAnswerIsShownAndTheLoopAsksAgain() {
        AuthRepository().signInWithGoogle()
        val viewModel = AiAssistantViewModel()
        // The blank name is the error case; the second screen, Home, is valid.
        val nameless = ScreenPrompt(screenName = "", prompt = "")
        // Seeding ScreensCreationSuccess starts generation straight from this list.
        viewModel._uiState.value = AiAssistantUiState.ScreensCreationSuccess(listOf(nameless, ScreenPrompt(screenName = "Home", prompt = "")))
        runBlocking { proceedToGenerateScreens(viewModel) }

        val errors = viewModel.messages.value.filter { it.type == MessageType.ToolCallError }.map { it.message }
        // Every error carries the same text naming the blank screen by id, and there are two of
        // them because the loop asks again after the first.
        assertEquals(listOf("Screen ${nameless.id} has no name"), errors.distinct())
        assertEquals(2, errors.size)
        // The nameless screen is left out, and only Home is added to the project.
        assertEquals(listOf("Home"), viewModel.initialProject.screenHolder.screens.map { it.name })
        // Home holds one node per palette trait once the one extra node counted by allChildren is
        // taken away.
        assertEquals(ComposeTrait.paletteTraits().size, viewModel.initialProject.screenHolder.screens[0].rootNode.allChildren().size - 1)
        assertEquals(false, viewModel.uiState.value.isGenerating().value)
    }

    @Test
    fun aServerThatKeepsFailingIsAskedThreeTimesAndTheScreensAreStillTried() {
        AuthRepository().signInWithGoogle()
        var rounds = 0
        val failing =
            object : LlmRepository() {
                // Every call fails and counts itself, and the assertion inside fails the test on a
                // fourth call.
                override fun prepareArchitecture(rawToken: String, userPrompt: String, projectContext: ProjectContext, previousToolArgs: List<ToolArgs>) =
                    ToolResponse.Error("Server unavailable").also { assertTrue("asked again after giving up", ++rounds <= 3) }
            }
        val viewModel = AiAssistantViewModel(llmRepository = failing)
        viewModel._uiState.value = AiAssistantUiState.ScreensCreationSuccess(listOf(ScreenPrompt(screenName = "Home", prompt = "")))
        runBlocking { proceedToGenerateScreens(viewModel) }

        // Three calls in all, with each error text shown once per call.
        assertEquals(3, rounds)
        assertEquals(3, viewModel.messages.value.count { it.message == "Server unavailable" })
        assertEquals(false, viewModel.uiState.value.isGenerating().value)
    }
}
