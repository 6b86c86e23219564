/*
 * Tests the typography table of the theme editor. openThemeEditor saves a default project, keeps
 * it in project and opens "Theme"; it must run first, because overrideOf reopens that project.
 * Each test edits through dropdowns or text fields and checks both the style the sample text is
 * laid out with (styleOf) and the TextStyleOverride saved for that style (overrideOf). showsError
 * detects a field error by scanning the captured field image for the error colour.
 */
package io.fentadex

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.fentadex.font.FontFamilyWrapper
import io.fentadex.font.FontWeightWrapper
import io.fentadex.model.enumwrapper.TextStyleWrapper
import io.fentadex.model.project.Project
import io.fentadex.model.project.theme.FontFamilyCandidate
import io.fentadex.model.project.theme.TextStyleOverride
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class ThemeEditorTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * Set by openThemeEditor. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var project: Project

    private fun openThemeEditor() {
        project = app.setProjectEditor()
        app.compose.onNodeWithText("Theme").performClick()
    }

    /**
     * Null when no override has been saved for the style.
     */
    private fun overrideOf(item: TextStyleWrapper) = app.reopen(project).theme.textStyleOverrides[item]

    private fun styleOf(text: String): TextStyle {
        val results = mutableListOf<TextLayoutResult>()
        // Calls the GetTextLayoutResult action from the node's config. The !! throws if no lambda
        // is set, and the first layout's input style is returned.
        app.compose.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results[0].layoutInput.style
    }

    /** Text fields in table order: size and letter spacing of each style. */
    private fun field(index: Int) = app.compose.onAllNodes(hasSetTextAction())[index]

    /** Whether the field's outline has the error colour. */
    private fun showsError(index: Int): Boolean {
        // Every pixel is compared for exact equality with the light scheme's error colour, so the
        // editor must use that scheme and at least one pixel must match exactly.
        val pixels = field(index).captureToImage().toPixelMap()
        val error = lightColorScheme().error
        return (0 until pixels.width).any { x -> (0 until pixels.height).any { y -> pixels[x, y] == error } }
    }

    /**
     * Several dropdowns can show the same current text, so index picks which one is opened.
     */
    private fun choose(current: String, index: Int, choice: String) {
        app.compose.onAllNodesWithText(current)[index].performClick()
        app.compose.onNodeWithText(choice).performClick()
    }

    @Test
    fun primaryFamilyIsShownAndSaved() {
        openThemeEditor()
        // The first "Default" dropdown is the primary family, and it changes the sample's family
        // as well as the saved theme.
        choose("Default", 0, "Serif")
        assertEquals(FontFamily.Serif, styleOf("Display Large").fontFamily)
        assertEquals(FontFamilyWrapper.Serif, app.reopen(project).theme.primaryFontFamily)
    }

    @Test
    fun sizeOutOfRangeShowsAnErrorAndIsNotSaved() {
        openThemeEditor()
        // Both 0 and 121 show an error and save no override. The check repeats for each value on
        // the same field.
        for (bad in listOf("0", "121")) {
            // Fields run in pairs of size and spacing: 0 and 1 belong to Display Large, and 2 and
            // 3 to Display Medium.
            field(2).performTextReplacement(bad)
            assertEquals(true, showsError(2))
            assertEquals(null, overrideOf(TextStyleWrapper.DisplayMedium))
        }
        field(2).performTextReplacement("50")
        assertEquals(false, showsError(2))
        assertEquals(50.sp, styleOf("Display Medium").fontSize)
        // Only the size is overridden, so the other members keep their defaults.
        assertEquals(TextStyleOverride(fontSize = 50), overrideOf(TextStyleWrapper.DisplayMedium))
    }

    @Test
    fun letterSpacingIsShownAndSaved() {
        openThemeEditor()
        // "2.5" is shown as 2.5.sp and saved as 2.5f.
        field(3).performTextReplacement("2.5")
        assertEquals(2.5.sp, styleOf("Display Medium").letterSpacing)
        assertEquals(2.5f, overrideOf(TextStyleWrapper.DisplayMedium)?.letterSpacing)
    }

    @Test
    fun weightKeepsTheSizeOverrideOfTheSameStyle() {
        openThemeEditor()
        // The size is set first and the weight second; the saved override keeps both.
        field(0).performTextReplacement("60")
        choose("Normal", 0, "Bold")
        assertEquals(FontWeight.Bold, styleOf("Display Large").fontWeight)
        assertEquals(TextStyleOverride(fontSize = 60, fontWeight = FontWeightWrapper.Bold), overrideOf(TextStyleWrapper.DisplayLarge))
    }

    @Test
    fun styleTakesTheSecondaryFamily() {
        openThemeEditor()
        // The second "Default" dropdown is the secondary family, set to Monospace.
        choose("Default", 1, "Monospace")
        val header = app.compose.onNodeWithText("Font family").fetchSemanticsNode().boundsInRoot
        val row = app.compose.onNodeWithText("Display Large").fetchSemanticsNode().boundsInRoot
        // Clicks 8 px inside the left edge of the "Font family" column, at the vertical centre of
        // the Display Large row, to open that row's family choice.
        app.compose.onRoot().performMouseInput { click(Offset(header.left + 8f, row.center.y)) }
        app.compose.onNodeWithText("Secondary").performClick()
        assertEquals(FontFamily.Monospace, styleOf("Display Large").fontFamily)
        // Only Display Large switches to the secondary family; Display Medium keeps
        // FontFamily.Default.
        assertEquals(FontFamily.Default, styleOf("Display Medium").fontFamily)
        assertEquals(FontFamilyCandidate.Secondary, overrideOf(TextStyleWrapper.DisplayLarge)?.fontFamilyCandidate)
    }
}
