/*
 * Runs Compose UI tests on the UI builder's screen list, palette, canvas zoom, modifier editor and
 * first-run tour. `open` marks onboarding as shown before handing the project to the editor, so
 * every test except the tour test starts with no tour panel. Edits are made through visible text
 * and content descriptions. Saved results are checked on `app.reopen(project)`.
 */
package io.fentadex

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.fentadex.model.modifier.ModifierWrapper
import io.fentadex.model.parameter.SliderTrait
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.settings.SettingsRepository
import io.fentadex.ui.uibuilder.onboarding.OnboardingAction
import io.fentadex.ui.uibuilder.onboarding.OnboardingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class UiBuilderTest {
    @get:Rule
    val app = AppTestRule()

    private fun open(project: Project = Project(name = "Test")): Project {
        SettingsRepository().saveHasShownOnboarding(true)
        return app.setProjectEditor(project)
    }

    private fun click(text: String) = app.compose.onNodeWithText(text).performClick()

    private fun clickIcon(description: String) = app.compose.onNodeWithContentDescription(description).performClick()

    @Test
    fun screensAreAddedRenamedDeletedAndKept() {
        val project = open()
        // The default project has no screens, so two clicks give Screen1 and Screen2; renaming the
        // second and deleting the first leaves only "Home".
        repeat(2) { clickIcon("Add screen") }
        app.compose.onNodeWithText("Screen2").performTextReplacement("Home")
        app.compose.onAllNodesWithContentDescription("Delete screen")[0].performClick()
        click("Delete")
        assertEquals(listOf("Home"), app.reopen(project).screenHolder.screens.map { it.name })
    }

    @Test
    fun paletteAddsIntoTheSelectedContainerAndTheCanvasSelectsAndZooms() {
        val project = open(Project(name = "Test").apply { screenHolder.addScreen() })
        // Column is added first, so while it is selected, Slider and Switch go inside it rather
        // than beside it.
        listOf("Column", "Slider", "Switch").forEach(::click)
        val column = app.reopen(project).screenHolder.screens[0].rootNode.children.single()
        assertEquals(listOf("Slider", "Switch"), column.children.map { it.trait.value.iconText() })

        clickIcon("Slider")
        app.compose.onAllNodesWithText("Slider").assertCountEquals(2)
        // Zoom steps are 25 points: 100 goes to 125, two steps out reach 75, and reset returns to
        // 100.
        clickIcon("Zoom in")
        app.compose.onNodeWithText("125%").assertExists()
        repeat(2) { clickIcon("Zoom out") }
        app.compose.onNodeWithText("75%").assertExists()
        clickIcon("Reset zoom")
        app.compose.onNodeWithText("100%").assertExists()
    }

    @Test
    fun modifiersAreAddedValidatedHiddenAndRemoved() {
        val project = Project(name = "Test").apply { screenHolder.addScreen().addNode(ComposeNode(SliderTrait())) }
        open(project)
        clickIcon("Slider")
        listOf("Size", "Offset").forEach {
            clickIcon("Add modifier")
            click(it)
        }
        app.compose.onNodeWithText("Width").performTextInput("200")
        // "12" is whole and accepted, while "1.5" must raise the whole-number message.
        listOf("12", "1.5").forEach { app.compose.onNodeWithText("X").performTextReplacement(it) }
        app.compose.onNodeWithText("Not a whole number").assertExists()
        // An emptied field saves 0 and keeps the text as typed.
        app.compose.onNodeWithText("X").performTextClearance()
        // After clearing, typing "3" then "0" gives "30", which is saved as `Offset(30.dp)`.
        listOf("3", "0").forEach { app.compose.onNodeWithText("X").performTextInput(it) }
        // The Size modifier's 200 width shows on the canvas node.
        app.compose.onNodeWithContentDescription("Slider").assertWidthIsEqualTo(200.dp)
        // An unspecified height (NaN) goes through the project file.
        assertEquals(
            listOf(ModifierWrapper.Size(200.dp, Dp.Unspecified), ModifierWrapper.Offset(30.dp)),
            app.reopen(project).screenHolder.screens[0].rootNode.children[0].modifiers.toList(),
        )

        clickIcon("Hide Size")
        listOf("abc", "Infinity").forEach {
            app.compose.onNodeWithText("Height").performTextReplacement(it)
            app.compose.onNodeWithText("Not a number").assertExists()
        }
        app.compose.onNodeWithText("Height").performTextReplacement("40")
        // With Size hidden, its 200 width no longer limits the slider, so the node grows past 300.
        assertTrue(app.compose.onNodeWithContentDescription("Slider").fetchSemanticsNode().size.width > 300)
        clickIcon("Remove Offset")
        // The edit keeps the hidden Size hidden.
        val modifiers = app.reopen(project).screenHolder.screens[0].rootNode.children[0].modifiers
        assertEquals(listOf(ModifierWrapper.Size(200.dp, 40.dp, visible = false)), modifiers.toList())
    }

    @Test
    fun theTourShowsOnceOnAFreshDataFolder() {
        // `open` is not used here, so the tour shows, and each step's heading is clicked before
        // its button.
        app.setProjectEditor()
        click("Palette and screens")
        click("Next")
        click("Canvas")
        click("Next")
        click("Inspector")
        click("Finish")
        assertTrue(SettingsRepository().settings.value.hasShownOnboarding)
        click("App state")
        click("UI builder")
        // After Finish, leaving the UI builder and coming back must not bring the tour back.
        app.compose.onNodeWithText("Next").assertDoesNotExist()

        SettingsRepository().saveHasShownOnboarding(false)
        // Resetting the flag and skipping through `OnboardingManager` must set it again, just as
        // finishing does.
        OnboardingManager(SettingsRepository()).apply {
            initializeOnboarding(false)
            handleAction(OnboardingAction.Skip)
        }
        assertTrue(SettingsRepository().settings.value.hasShownOnboarding)
    }
}
