/*
 * Runs Compose UI tests on the editor's inspector and checks that each edit reaches the project
 * model. `open` marks onboarding as shown, builds a project whose first screen holds one node per
 * given trait, runs the optional `setUp` on it, and hands it to the editor. Each test then works
 * only through visible text and content descriptions. Results are read back with
 * `app.reopen(project)`, so assertions compare the reopened project, not the live UI.
 */
package io.fentadex

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.*
import io.fentadex.materialicons.Filled
import io.fentadex.model.action.Navigation
import io.fentadex.model.action.ShowMessaging
import io.fentadex.model.parameter.*
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.composenode.ComposeNode
import io.fentadex.model.property.*
import io.fentadex.model.settings.SettingsRepository
import io.fentadex.model.state.AppState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class UiBuilderInspectorTest {
    @get:Rule
    val app = AppTestRule()

    private fun open(vararg traits: ComposeTrait, setUp: Project.() -> Unit = {}): Project {
        // Saved before `setProjectEditor`, because a fresh data folder shows the tour (as
        // `UiBuilderTest` checks), and its panels would cover the inspector.
        SettingsRepository().saveHasShownOnboarding(true)
        val project = Project(name = "Test").apply {
            // Nodes are added in argument order, so `screens[0].rootNode.children` lines up index
            // by index with the expected lists in the tests.
            screenHolder.addScreen().apply { traits.forEach { addNode(ComposeNode(it)) } }
            // `setUp` runs after the first screen exists, so a screen it adds, such as "Detail",
            // becomes `screens[1]`.
            setUp()
        }
        return app.setProjectEditor(project)
    }

    private fun click(text: String) = app.compose.onNodeWithText(text).performClick()

    private fun clickIcon(description: String) = app.compose.onNodeWithContentDescription(description).performClick()

    /**
     * The field is found by its exact text and its whole content is replaced, so a label must
     * match exactly one node or the lookup fails.
     */
    private fun type(label: String, text: String) = app.compose.onNodeWithText(label).performTextReplacement(text)

    private fun traits(project: Project) = app.reopen(project).screenHolder.screens[0].rootNode.children.map { it.trait.value }

    private fun addParameter(name: String, type: String, default: String) {
        type("Parameter name", name)
        // The type is picked by clicking its name, for example "Int" or "String", in the parameter
        // dialog.
        click(type)
        type("Default value", default)
        click("Add")
        click("Close")
    }

    @Test
    fun sliderSwitchAndDropdownParametersAreEditedAndKept() {
        val project = open(SliderTrait(), SwitchTrait(), DropdownTrait())
        clickIcon("Slider")
        // Typing 2 must raise the range message; the 0.5 typed next is the value the assertion
        // expects.
        type("Value", "2")
        app.compose.onNodeWithText("Must be 1.0 or less").assertExists()
        type("Value", "0.5")
        type("Steps", "4")
        clickIcon("Switch")
        // One click each turns Checked to true and Enabled to false in the expected `SwitchTrait`.
        clickIcon("Checked")
        clickIcon("Enabled")
        clickIcon("Dropdown")
        type("items", "Red, Green")
        type("label", "Color")
        // The items are kept as the single string "Red, Green", yet a node whose whole text is
        // "Red" must appear.
        app.compose.onNodeWithText("Red").assertExists()
        assertEquals(
            listOf(
                SliderTrait(FloatProperty.FloatIntrinsicValue(0.5f), IntProperty.IntIntrinsicValue(4)),
                SwitchTrait(BooleanProperty.BooleanIntrinsicValue(true), BooleanProperty.BooleanIntrinsicValue(false)),
                DropdownTrait(StringProperty.StringIntrinsicValue("Red, Green"), StringProperty.StringIntrinsicValue("Color")),
            ),
            traits(project),
        )
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun tabIconIsPickedWithEnter() {
        val project = open(TabTrait())
        clickIcon("Tab")
        type("Text", "Home")
        clickIcon("Choose Icon")
        click("Filled")
        // "sta" narrows the Filled icons; Star is clicked, and the Enter key pressed in the search
        // field confirms the icon that the expected trait holds.
        app.compose.onNodeWithText("Search").performTextInput("sta")
        clickIcon("Star")
        app.compose.onNodeWithText("Search").performKeyInput { pressKey(Key.Enter) }
        assertEquals(listOf(TabTrait(StringProperty.StringIntrinsicValue("Home"), Filled.Star)), traits(project))
    }

    @Test
    fun drawerLabelBindsOnlyToAStringState() {
        val name = AppState.StringAppState("userName")
        val project = open(NavigationDrawerItemTrait()) { appStates.addAll(listOf(name, AppState.IntAppState("count"))) }
        clickIcon("Drawer item")
        clickIcon("Bind Label to a state")
        click("count: Int")
        // Picking the Int state shows this message, and the label stays unbound; the second
        // attempt with the String state gives `ValueFromState(name.id)`.
        app.compose.onNodeWithText("Label accepts String, not Int").assertExists()
        clickIcon("Bind Label to a state")
        click("userName: String")
        assertEquals(listOf(NavigationDrawerItemTrait(ValueFromState(name.id))), traits(project))
    }

    @Test
    fun drawerItemsNavigateWithAParameterOrShowASnackbar() {
        val project = open(NavigationDrawerItemTrait(), NavigationDrawerItemTrait()) { screenHolder.addScreen("Detail") }
        app.compose.onAllNodesWithContentDescription("Drawer item")[0].performClick()
        // "Detail" matches more than one node here, and the last match is the one clicked.
        app.compose.onAllNodesWithText("Detail").onLast().performClick()
        click("ADD PARAMETER")
        addParameter("userId", "Int", "0")
        // The argument field is named "name: type"; 42 becomes the value mapped to the new
        // parameter's id in `NavigateTo`.
        type("userId: Int", "42")
        app.compose.onAllNodesWithContentDescription("Drawer item")[1].performClick()
        click("Snackbar")
        type("Message", "Saved")
        val reopened = app.reopen(project)
        val detail = reopened.screenHolder.screens[1]
        // Destructuring needs exactly the two drawer items, in the order they were added.
        val (navigate, snackbar) = reopened.screenHolder.screens[0].rootNode.children.map { it.action.value }
        assertEquals(Navigation.NavigateTo(detail.id, mapOf(detail.parameters.single().id to IntProperty.IntIntrinsicValue(42))), navigate)
        assertEquals(ShowMessaging.Snackbar(StringProperty.StringIntrinsicValue("Saved")), snackbar)
    }

    @Test
    fun componentParameterIsSetOnAnInstance() {
        // With no traits, the first screen starts empty, and the component instance added through
        // the UI is its only child.
        val project = open()
        clickIcon("New component")
        clickIcon("Add Component1")
        clickIcon("Component")
        click("+ new parameter")
        addParameter("title", "String", "Hello")
        type("title: String", "Welcome")
        val component = app.reopen(project).components.single()
        val paramsMap = mapOf(component.parameters.single().id to StringProperty.StringIntrinsicValue("Welcome"))
        assertEquals(listOf(ComponentTrait(component.id, paramsMap)), traits(project))
    }

    @Test
    fun aDeletedTargetScreenShowsInTheIssuesPanel() {
        open {
            val target = screenHolder.addScreen("Detail")
            // The node's label reads the state id "gone", which no app state has, and it navigates
            // to Detail, which the test deletes next; this gives the two issues counted below.
            screenHolder.screens[0].rootNode.children.add(
                ComposeNode(NavigationDrawerItemTrait(ValueFromState("gone"))).apply { action.value = Navigation.NavigateTo(target.id) },
            )
        }
        // Index 1 is the Detail screen, since the first screen was added first.
        app.compose.onAllNodesWithContentDescription("Delete screen")[1].performClick()
        click("Delete")
        click("App state")
        click("2 issues")
        app.compose.onNodeWithText("Screen1: Drawer item: Label reads a deleted app state").assertExists()
        // Clicking the screen issue must lead back to the screens view, which is checked through
        // its "Screens" text.
        click("Screen1: Drawer item navigates to a deleted screen")
        app.compose.onNodeWithText("Screens").assertExists()
    }
}
