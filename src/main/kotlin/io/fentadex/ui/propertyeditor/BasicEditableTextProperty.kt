/*
 * A single-line text field that reports each edit passing validate and otherwise shows the failure
 * message for the current text.
 */
package io.fentadex.ui.propertyeditor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import io.fentadex.editor.validator.ValidateResult
import io.fentadex.ui.textfield.SmallOutlinedTextField

@Composable
fun BasicEditableTextProperty(
    initialValue: String,
    onValidValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    validate: (String) -> ValidateResult = { ValidateResult.Success },
) {
    // A valid edit comes back as a new initial value ("" as "0"); the text stays as typed.
    val sent = remember { mutableListOf<String>() }
    // Trace: the user clears the field, "" is valid and recorded in sent, and the parent then
    // passes a new initialValue. The state is rebuilt from the recorded "" rather than from the
    // new value.
    var text by remember(initialValue) { mutableStateOf(sent.lastOrNull() ?: initialValue) }
    // Clearing on every composition means only edits sent since the last composition count, so an
    // outside change of initialValue with no edit behind it is taken as is.
    sent.clear()
    val result = validate(text)
    SmallOutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            if (validate(it) == ValidateResult.Success) {
                sent += it
                onValidValueChange(it)
            }
        },
        modifier = modifier,
        label = { Text(label) },
        isError = result is ValidateResult.Failure,
        supportingText = (result as? ValidateResult.Failure)?.let { { Text(it.message) } },
        singleLine = true,
    )
}
