/*
 * Tests the Firestore collections editor. Each test saves a project through setProjectEditor and
 * opens the "Firestore" destination. addCollection opens the add dialog, types into the name
 * field, which must already have focus, and optionally picks an existing data type in place of
 * "New data type" before confirming. Error messages are awaited by polling with waitForText, and
 * results are read back with reopen.
 */
package io.fentadex

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import io.fentadex.model.datatype.DataField
import io.fentadex.model.datatype.DataType
import io.fentadex.model.datatype.FieldType
import io.fentadex.model.project.Project
import io.fentadex.model.project.firebase.FirestoreCollection
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class FirestoreEditorTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * When dataType is null, "New data type" stays selected; the checks below show that this
     * creates a data type named after the collection, such as "posts".
     */
    private fun addCollection(name: String, dataType: String? = null) {
        app.compose.onNodeWithContentDescription("Add Firestore collection").performClick()
        // assertIsFocused fails the test unless the dialog puts focus on the name field when it
        // opens.
        app.compose.onNodeWithText("Collection name").assertIsFocused().performTextInput(name)
        if (dataType != null) {
            app.compose.onNodeWithText("New data type").performClick()
            app.compose.onNodeWithText(dataType).performClick()
        }
        app.compose.onNodeWithText("Confirm").performClick()
    }

    /**
     * Polls the semantics tree for up to 10_000 ms and throws on timeout.
     */
    private fun waitForText(text: String) =
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun collectionsAreAddedWithANewOrAnUnpairedDataTypeAndBadNamesAreRefused() {
        // Profile is not paired with any collection yet, so the dialog offers it.
        val profile = DataType(className = "Profile")
        val project = app.setProjectEditor(Project(name = "Shop", dataTypes = mutableStateListOf(profile)))
        app.compose.onNodeWithText("Firestore").performClick()
        addCollection("posts")
        addCollection("members", dataType = "Profile")

        // A second "posts" is refused with a message and the dialog stays open, so the same dialog
        // is used next.
        addCollection("posts")
        waitForText("A collection with this name already exists")
        // Both data types are paired now, so none is offered.
        app.compose.onNodeWithText("New data type").performClick()
        app.compose.onAllNodesWithText("New data type").assertCountEquals(1)
        // After the name is cleared, Confirm gives the empty-name message instead of adding
        // anything.
        app.compose.onNodeWithText("Collection name").performTextClearance()
        app.compose.onNodeWithText("Confirm").performClick()
        waitForText("Enter a name for the collection")

        // Neither refused attempt was saved: the file holds two collections and two data types,
        // "posts" plus Profile.
        val reopened = app.reopen(project)
        assertEquals(listOf("posts", "members"), reopened.firestoreCollections.map { it.name })
        assertEquals(listOf("posts", "Profile"), reopened.firestoreCollections.map { it.findCompanionDataType(reopened)?.className })
        assertEquals(2, reopened.dataTypes.size)
    }

    @Test
    fun fieldsOfTheFocusedCollectionAreEditedAndDeletedThenTheRelationshipIsDeleted() {
        // An Int field with default 1 shows "1", which is replaced with "30" below.
        val user = DataType(className = "User", fields = listOf(DataField(name = "age", fieldType = FieldType.Int(1))))
        val project =
            app.setProjectEditor(
                Project(
                    dataTypes = mutableStateListOf(user),
                    firestoreCollections = mutableStateListOf(FirestoreCollection("users", user.id)),
                ),
            )
        app.compose.onNodeWithText("Firestore").performClick()
        // Clicking the collection shows the fields of its paired data type.
        app.compose.onNodeWithText("users").performClick()
        app.compose.onNodeWithText("age").performTextReplacement("years")
        app.compose.onNodeWithText("1").performTextReplacement("30")
        // A new field starts as "field1" of type String. Its type is switched to Boolean, and its
        // "false" default is replaced with "true", giving Boolean(true).
        app.compose.onNodeWithText("Add field").performClick()
        app.compose.onNodeWithText("String").performClick()
        app.compose.onNodeWithText("Boolean").performClick()
        app.compose.onNodeWithText("false").performTextReplacement("true")
        assertEquals(
            listOf("years" to FieldType.Int(30), "field1" to FieldType.Boolean(true)),
            app.reopen(project).dataTypes.single().fields.map { it.name to it.fieldType },
        )

        // The first field, now "years", is deleted after confirmation. Deleting the relationship
        // then removes the collection but keeps the data type, so single() still finds it.
        app.compose.onAllNodesWithContentDescription("Delete field")[0].performClick()
        app.compose.onNodeWithText("Delete").performClick()
        app.compose.onNodeWithText("Delete relationship").performClick()
        val reopened = app.reopen(project)
        assertEquals(listOf("field1"), reopened.dataTypes.single().fields.map { it.name })
        assertEquals(0, reopened.firestoreCollections.size)
    }
}
