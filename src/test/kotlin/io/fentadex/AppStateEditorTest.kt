/*
 * Tests the app state editor. openEditor saves a "Shop" project that holds one Item data type and
 * the given states, then shows its editor on the "App state" destination. States are added through
 * a form whose kind dropdown, name and default fields fillForm fills; they are edited inline and
 * deleted through a confirmation. Every check reads the project back with app.reopen, so what
 * counts is what was written to the file, and defaults reduces each state to its name paired with
 * its default value.
 */
package io.fentadex

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import io.fentadex.model.datatype.DataField
import io.fentadex.model.datatype.DataType
import io.fentadex.model.datatype.DataTypeDefaultValue
import io.fentadex.model.datatype.FieldType
import io.fentadex.model.project.Project
import io.fentadex.model.state.AppState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class AppStateEditorTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * The ids of these two fields key the values of a list item's DataTypeDefaultValue.
     */
    private val title = DataField(name = "title", fieldType = FieldType.String())
    private val count = DataField(name = "count", fieldType = FieldType.Int())
    private val item = DataType(className = "Item", fields = listOf(title, count))

    /**
     * setProjectEditor saves the project before showing it, so reopen works even if nothing is
     * edited.
     */
    private fun openEditor(vararg states: AppState<*>): Project {
        val project = Project(name = "Shop").apply {
            dataTypes.add(item)
            appStates.addAll(states)
        }
        app.setProjectEditor(project)
        app.compose.onNodeWithText("App state").performClick()
        return project
    }

    /**
     * kindShown is the text the kind dropdown shows at that moment. The form keeps the last kind
     * chosen after Add, so the next call passes that kind, as in "Boolean" after a Boolean state
     * was added. When kind is null the dropdown is left alone, and passing kind without kindShown
     * throws.
     */
    private fun fillForm(name: String, kindShown: String? = null, kind: String? = null) {
        if (kind != null) {
            app.compose.onAllNodesWithText(kindShown!!)[0].performClick()
            app.compose.onNodeWithText(kind).performClick()
        }
        // Index 0 relies on the add form's name field being the first node with the text "Name".
        app.compose.onAllNodesWithText("Name")[0].performTextInput(name)
    }

    private fun defaults(project: Project) = app.reopen(project).appStates.map { it.name to it.defaultValue }

    @Test
    fun addedStatesOfEachKindAreFoundAfterReopening() {
        val project = openEditor()
        fillForm("greeting")
        app.compose.onAllNodesWithText("Default value")[0].performTextInput("Hello")
        app.compose.onNodeWithText("Add").performClick()
        fillForm("loggedIn", "String", "Boolean")
        // The first toggleable node is taken as the Boolean state's default switch; clicking it
        // gives the default of true expected below.
        app.compose.onAllNodes(isToggleable())[0].performClick()
        app.compose.onNodeWithText("Add").performClick()
        fillForm("cart", "Boolean", "List<Item>")
        app.compose.onNodeWithText("Add").performClick()

        // A new list state starts with an empty default, and the third saved state links to Item
        // through its id.
        assertEquals(listOf("greeting" to "Hello", "loggedIn" to true, "cart" to emptyList<Any>()), defaults(project))
        assertEquals(item.id, (app.reopen(project).appStates[2] as AppState.CustomDataTypeListAppState).dataTypeId)
    }

    @Test
    fun renamesAndDefaultsOfEachKindAreSaved() {
        val project =
            openEditor(
                AppState.StringAppState("greeting", "Hi"),
                AppState.BooleanAppState("loggedIn"),
                AppState.CustomDataTypeListAppState("cart", item.id),
            )
        // Inline fields are found by their current text and replaced: the name "greeting" becomes
        // "welcome" and the value "Hi" becomes "Hello".
        app.compose.onNodeWithText("greeting").performTextReplacement("welcome")
        app.compose.onNodeWithText("Hi").performTextReplacement("Hello")
        app.compose.onAllNodes(isToggleable())[0].performClick()
        // Two items are added and the second is deleted, leaving only the first, with title
        // "Apple" and count "3".
        app.compose.onNodeWithText("Add item").performClick()
        app.compose.onNodeWithText("title").performTextInput("Apple")
        app.compose.onNodeWithText("count").performTextReplacement("3")
        app.compose.onNodeWithText("Add item").performClick()
        app.compose.onAllNodesWithContentDescription("Delete item")[1].performClick()

        // Item values are stored as text keyed by field id, so the count is the string "3" and not
        // a number.
        val apple = DataTypeDefaultValue(item.id, mapOf(title.id to "Apple", count.id to "3"))
        assertEquals(listOf("welcome" to "Hello", "loggedIn" to true, "cart" to listOf(apple)), defaults(project))
    }

    @Test
    fun aStateIsDeletedOnlyAfterConfirming() {
        val project = openEditor(AppState.StringAppState("greeting"), AppState.IntAppState("count"))
        // Cancel in the confirmation keeps both states. Delete then removes the first one, leaving
        // "count" with the Int default of 0.
        app.compose.onAllNodesWithContentDescription("Delete app state")[0].performClick()
        app.compose.onNodeWithText("Cancel").performClick()
        assertEquals(2, app.reopen(project).appStates.size)

        app.compose.onAllNodesWithContentDescription("Delete app state")[0].performClick()
        app.compose.onNodeWithText("Delete").performClick()
        assertEquals(listOf("count" to 0), defaults(project))
    }

    @Test
    fun textThatIsNoNumberOfTheKindIsNeitherSavedNorAdded() {
        val project = openEditor(AppState.IntAppState("count", 5))
        // "12x" shows the error, and the saved value stays 5 until valid text "12" replaces it.
        app.compose.onNodeWithText("5").performTextReplacement("12x")
        app.compose.onNodeWithText("Not a whole number").assertExists()
        assertEquals(listOf("count" to 5), defaults(project))
        app.compose.onNodeWithText("12x").performTextReplacement("12")

        // No state was added in this test, so the dropdown still shows "String"; it is switched to
        // Float here.
        fillForm("ratio", "String", "Float")
        app.compose.onAllNodesWithText("Default value")[0].performTextReplacement("half")
        // Add stays disabled while the default is not a float. "0.5" is then accepted and saved as
        // 0.5f.
        app.compose.onNodeWithText("Add").assertIsNotEnabled()
        app.compose.onNodeWithText("half").performTextReplacement("0.5")
        app.compose.onNodeWithText("Add").performClick()
        assertEquals(listOf("count" to 12, "ratio" to 0.5f), defaults(project))
    }
}
