/*
 * Collects a parameter's name, type and default text and passes a ParameterWrapper to
 * onAddParameter. The default text is converted with intrinsicValueOf for the chosen type, and
 * that single result both marks the text field as an error and enables Add. After each add the
 * name and default text are cleared while the chosen type stays.
 */
package io.fentadex.ui.inspector.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import io.fentadex.model.parameter.ParameterWrapper
import io.fentadex.model.project.Project
import io.fentadex.model.property.intrinsicValueOf
import io.fentadex.model.type.FentaDexType
import io.fentadex.ui.textfield.SmallOutlinedTextField

/**
 * Adding keeps the dialog open for another parameter; only onCloseClick closes it.
 */
@Composable
fun AddParameterDialog(
    project: Project,
    onCloseClick: () -> Unit,
    onAddParameter: (ParameterWrapper) -> Unit,
) {
    var name by remember { mutableStateOf("") }
    var type by remember { mutableStateOf<FentaDexType>(FentaDexType.StringType()) }
    var defaultValue by remember { mutableStateOf("") }
    // Recomputed on every recomposition from the current type and text, so switching type rechecks
    // the same text; null means it doesn't fit, and Add is disabled then, so the !! below only
    // runs on a non-null value.
    val defaultProperty = type.intrinsicValueOf(defaultValue)
    AlertDialog(
        onDismissRequest = onCloseClick,
        title = { Text("Add parameter") },
        text = {
            Column {
                SmallOutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Parameter name") }, singleLine = true)
                Row {
                    // Fresh instances are built each time, so which chip shows selected depends on
                    // how FentaDexType defines equality.
                    listOf(FentaDexType.StringType(), FentaDexType.IntType(), FentaDexType.FloatType(), FentaDexType.BooleanType()).forEach {
                        FilterChip(selected = type == it, onClick = { type = it }, label = { Text(it.displayName(project)) })
                    }
                }
                SmallOutlinedTextField(
                    defaultValue,
                    { defaultValue = it },
                    Modifier.fillMaxWidth(),
                    label = { Text("Default value") },
                    isError = defaultProperty == null,
                    singleLine = true,
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onAddParameter(ParameterWrapper(name, type, defaultProperty!!))
                    name = ""
                    defaultValue = ""
                },
                enabled = name.isNotBlank() && defaultProperty != null,
            ) { Text("Add") }
        },
        dismissButton = { TextButton(onClick = onCloseClick) { Text("Close") } },
    )
}
