/*
 * Draws the editor's toolbar row: an issue counter with a dropdown of the project's issues, a
 * target-device picker, and the Run button. Issues are recomputed from the project when its state
 * changes, while the device list and the selected device live in ToolbarViewModel. Run asks the
 * view model for a PreviewAvailability. It then either starts RunPreviewAppLambda in the
 * composition's coroutine scope or first stores the params in jdkDownloadParams, which shows the
 * confirmation dialog.
 */
package io.fentadex.ui.toolbar

import androidx.compose.foundation.ContextMenuArea
import androidx.compose.foundation.ContextMenuItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.fentadex.Res
import io.fentadex.cancel
import io.fentadex.confirm
import io.fentadex.download_jdk_needed_message
import io.fentadex.model.project.Project
import io.fentadex.model.project.issue.issues
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.statusbar.StatusBarUiState
import kotlinx.coroutines.launch
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.viewmodel.viewModel
import org.jetbrains.compose.resources.stringResource

/**
 * The project's issues, the target device and the Run button; without a JDK, Run asks before
 * downloading one. The issue count opens the issues panel, whose issues lead through navigator.
 */
@Composable
fun Toolbar(
    project: Project,
    onStatusBarUiStateChanged: (StatusBarUiState) -> Unit,
    navigator: Navigator,
    modifier: Modifier = Modifier,
    toolbarViewModel: ToolbarViewModel = viewModel(modelClass = ToolbarViewModel::class) { ToolbarViewModel() },
) {
    val coroutineScope = rememberCoroutineScope()
    val targetDevice by toolbarViewModel.targetDevice.collectAsState()
    var deviceMenuOpen by remember { mutableStateOf(false) }
    // Non-null while the JDK download dialog is showing; holds the params that a confirmed run
    // will use.
    var jdkDownloadParams by remember { mutableStateOf<PreviewAppParams?>(null) }
    // Remembered per project; derivedStateOf reruns issues() and the sort only when state they
    // read changes, ordering by IssuesPanelOrderComparator.
    val issues by remember(project) { derivedStateOf { project.issues().sortedWith(IssuesPanelOrderComparator()) } }
    var issuesPanelOpen by remember { mutableStateOf(false) }
    // Launched in the composition's scope, so a run still in progress is cancelled when the
    // toolbar leaves composition. downloadJdk is true only when the call comes from the dialog's
    // confirm button.
    val run = { params: PreviewAppParams, downloadJdk: Boolean ->
        coroutineScope.launch {
            RunPreviewAppLambda(onStatusBarUiStateChanged, params, downloadJdk, toolbarViewModel).run()
        }
    }

    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Box {
            TextButton(onClick = { issuesPanelOpen = true }) {
                FentaDexIcon(Icons.Outlined.Warning, contentDescription = null)
                // Gives 0 issues, 1 issue, 2 issues: only a count of exactly one drops the s.
                Text("${issues.size} issue${if (issues.size == 1) "" else "s"}", modifier = Modifier.padding(start = 4.dp))
            }
            DropdownMenu(expanded = issuesPanelOpen, onDismissRequest = { issuesPanelOpen = false }) {
                issues.forEach { issue ->
                    val destination = issue.issue.destination.destinationToNavigate().label
                    // A right-click opens a context menu that navigates through
                    // navigateFromIssuesPanelMenu, while a plain click uses
                    // navigateFromIssuesPanel; both close the panel before launching the
                    // navigation.
                    ContextMenuArea(items = {
                        listOf(
                            ContextMenuItem("Open $destination") {
                                issuesPanelOpen = false
                                coroutineScope.launch { navigateFromIssuesPanelMenu(issue, navigator) }
                            },
                        )
                    }) {
                        DropdownMenuItem(text = { Text(issue.issue.message) }, onClick = {
                            issuesPanelOpen = false
                            coroutineScope.launch { navigateFromIssuesPanel(issue, navigator) }
                        })
                    }
                }
            }
        }
        // weight(1f) takes the width left over and pushes the device picker to the right, next to
        // the Run button.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            TextButton(onClick = { deviceMenuOpen = true }) {
                FentaDexIcon(Icons.Outlined.PhoneAndroid, contentDescription = "Target device")
                Text(targetDevice.deviceName, modifier = Modifier.padding(start = 4.dp))
            }
            DropdownMenu(expanded = deviceMenuOpen, onDismissRequest = { deviceMenuOpen = false }) {
                // The devices offered are the list read when the view model was created; picking
                // one updates targetDevice and closes the menu.
                toolbarViewModel.availableDevices.forEach { device ->
                    DropdownMenuItem(text = { Text(device.deviceName) }, onClick = {
                        toolbarViewModel.onTargetDeviceChanged(device)
                        deviceMenuOpen = false
                    })
                }
            }
        }
        // Availability is checked on every click, so a Java home path set since the last click is
        // picked up; when one exists, the preview runs at once without a download.
        Button(onClick = {
            when (val availability = toolbarViewModel.previewAvailability(project)) {
                is PreviewAvailability.Available -> run(availability.previewAppParams, false)
                is PreviewAvailability.JdkNotInstalled -> jdkDownloadParams = availability.previewAppParams
            }
        }) {
            FentaDexIcon(Icons.Outlined.PlayArrow, contentDescription = null)
            Text("Run", modifier = Modifier.padding(start = 4.dp))
        }
    }

    // Confirm, cancel and dismiss each clear the params first, which closes the dialog; only
    // confirm then runs, with downloadJdk set to true.
    jdkDownloadParams?.let { params ->
        AlertDialog(
            onDismissRequest = { jdkDownloadParams = null },
            text = { Text(stringResource(Res.string.download_jdk_needed_message)) },
            confirmButton = {
                TextButton(onClick = {
                    jdkDownloadParams = null
                    run(params, true)
                }) { Text(stringResource(Res.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = { jdkDownloadParams = null }) { Text(stringResource(Res.string.cancel)) } },
        )
    }
}
