/*
 * Shows the new project dialog, which starts on the assistant form and can switch once to a manual
 * form for a name and an id. The manual form keeps both fields in state, derives validity from
 * them, and creates the project through onCreateProject from either the Confirm button or a key
 * handler given the same validity state.
 */
package io.fentadex.ui.project

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.Screen

/**
 * Dismissing the dialog goes to onCloseClick, the same callback as Cancel.
 */
@Composable
fun NewProjectDialog(
    onCreateProject: (projectName: String, projectId: String) -> Unit,
    onCreateProjectWithScreens: (Project, List<Screen>) -> Unit,
    onCloseClick: () -> Unit,
) {
    Dialog(onDismissRequest = onCloseClick) {
        Surface(shape = MaterialTheme.shapes.large, tonalElevation = 6.dp) {
            NewProjectDialogContent(onCreateProject, onCreateProjectWithScreens, onCloseClick)
        }
    }
}

/**
 * First the assistant's prompt; "Create manually" turns to the project's name and id. The id
 * names the project's file, so it takes letters, digits, '.', '_' and '-' only.
 */
@Composable
fun NewProjectDialogContent(
    onCreateProject: (projectName: String, projectId: String) -> Unit,
    onCreateProjectWithScreens: (Project, List<Screen>) -> Unit,
    onCloseClick: () -> Unit,
) {
    var manually by remember { mutableStateOf(false) }
    // Once manually is true nothing here sets it back, so the assistant content leaves composition
    // for good and its view model is cleared.
    if (!manually) {
        AiNewProjectContent(onCreateProjectWithScreens, { manually = true }, onCloseClick)
        return
    }
    var projectName by remember { mutableStateOf("") }
    var projectId by remember { mutableStateOf("") }
    // Valid needs a non-blank name and an id that fully matches the pattern; e.g. name "Shop" with
    // id "shop-app_1.0" passes, while id "shop app" fails on the space.
    val isFormValid = remember { derivedStateOf { projectName.isNotBlank() && projectId.matches(PROJECT_ID_PATTERN) } }
    val first = remember { FocusRequester() }
    // The name is trimmed; the id is sent as typed, and in a valid form it already holds no
    // whitespace.
    val confirmDialog = { onCreateProject(projectName.trim(), projectId) }
    // Remembered once, so it keeps the first lambda; that lambda reads the state-backed fields
    // when it is called, so it still sends the current text.
    val onEnterKey = remember { AddNewProjectEnterKeyHandler({ confirmDialog() }, isFormValid) }
    // Focuses the name field once, when the manual form appears.
    LaunchedEffect(Unit) { requestFirstFieldFocus(first) }

    Column(
        modifier = Modifier.width(420.dp).padding(24.dp).onPreviewKeyEvent(onEnterKey),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text("New project", style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = projectName,
            onValueChange = { projectName = it },
            label = { Text("Project name") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().focusRequester(first),
        )
        OutlinedTextField(
            value = projectId,
            onValueChange = { projectId = it },
            label = { Text("Project id") },
            isError = projectId.isNotEmpty() && !projectId.matches(PROJECT_ID_PATTERN),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCloseClick, content = NewProjectDialogComposables.cancelButtonText)
            TextButton(
                onClick = confirmDialog,
                enabled = isFormValid.value,
                content = NewProjectDialogComposables.confirmButtonText,
            )
        }
    }
}

private val PROJECT_ID_PATTERN = Regex("[A-Za-z0-9._-]+")
