/*
 * Runs the assistant side of new project creation: the user sends a prompt, and the view model's
 * state flows bring back proposed screens and messages, which are shown as they arrive. Confirm
 * hands the creation callback to the view model once a proposal exists, while "Create manually"
 * and Cancel call straight back to the dialog. The view model lives only as long as this content
 * stays in composition.
 */
package io.fentadex.ui.project

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.fentadex.ai.AiAssistantUiState
import io.fentadex.ai.AiAssistantViewModel
import io.fentadex.ai.MessageOwner
import io.fentadex.model.project.Project
import io.fentadex.model.project.appscreen.screen.Screen
import io.fentadex.ui.icon.FentaDexIcon

/**
 * The prompt, the screens the assistant proposes for it and its messages; Confirm builds them.
 */
@Composable
internal fun AiNewProjectContent(
    onCreateProjectWithScreens: (Project, List<Screen>) -> Unit,
    onCreateManuallyClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Remembered so recompositions keep one view model; the effect below clears it when this
    // content leaves composition, for example on switching to the manual form.
    val viewModel = remember { AiAssistantViewModel() }
    DisposableEffect(viewModel) { onDispose(viewModel::clear) }
    val uiState by viewModel.uiState.collectAsState()
    val messages by viewModel.messages.collectAsState()
    var prompt by remember { mutableStateOf("") }
    // busy covers generation in progress and the InitialProjectCreated state; while busy, Send and
    // Confirm are disabled and a progress bar is shown.
    val busy = uiState.isGenerating().value || uiState is AiAssistantUiState.ScreensCreationSuccess.InitialProjectCreated

    Column(modifier = Modifier.width(520.dp).padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("New project", style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = prompt,
            onValueChange = { prompt = it },
            placeholder = NewProjectDialogComposables.promptPlaceholder,
            trailingIcon = {
                IconButton(onClick = { viewModel.onSubmitPrompt(prompt) }, enabled = prompt.isNotBlank() && !busy) {
                    FentaDexIcon(Icons.AutoMirrored.Outlined.Send, contentDescription = "Send")
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
        (uiState as? AiAssistantUiState.ScreensCreationSuccess)?.let { state ->
            Text("Proposed screens", style = MaterialTheme.typography.titleSmall)
            // Only a ScreensCreationSuccess state lists the proposed screen names; other states
            // show nothing here.
            state.screenPrompts.forEach { Text(it.screenName) }
        }
        // Messages scroll inside a box capped at 200 dp, so a long exchange does not push the
        // buttons out of the dialog.
        Column(modifier = Modifier.heightIn(max = 200.dp).verticalScroll(rememberScrollState())) {
            // Each message shows its text and its tool call summary on separate lines, dropping
            // whichever is null; the error check comes before the owner check, so an error in a
            // user message is shown in the error color, not primary.
            messages.forEach {
                Text(
                    listOfNotNull(it.message, it.toolCallsSummary).joinToString("\n"),
                    color =
                    when {
                        it.isError -> MaterialTheme.colorScheme.error
                        it.owner == MessageOwner.User -> MaterialTheme.colorScheme.primary
                        else -> Color.Unspecified
                    },
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        if (busy) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        Row(modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = onCreateManuallyClick, content = NewProjectDialogComposables.createManuallyButtonText)
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onCloseClick, content = NewProjectDialogComposables.cancelButtonText)
            // Confirm needs a ScreensCreationSuccess state and not busy; e.g. once a proposal has
            // arrived and generation has stopped it is enabled, but in InitialProjectCreated it
            // stays disabled.
            TextButton(
                onClick = { viewModel.onConfirm(onCreateProjectWithScreens) },
                enabled = uiState is AiAssistantUiState.ScreensCreationSuccess && !busy,
                content = NewProjectDialogComposables.confirmScreensButtonText,
            )
        }
    }
}
