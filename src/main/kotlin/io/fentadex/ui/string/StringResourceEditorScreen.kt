/*
 * Edits a project's string resources as a table: a checkbox column, then key, description and one
 * value column per supported locale. The header row and every data row scroll horizontally on one
 * shared ScrollState, and all cells share one fixed width, so the columns stay aligned. Edits go
 * through callback objects built once per view model, while the row selection, the dialogs and the
 * locale menu are local UI state. Each dialog is composed only while its flag is set, and it
 * closes by clearing that flag.
 */
package io.fentadex.ui.string

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import io.fentadex.Res
import io.fentadex.cancel
import io.fentadex.confirm
import io.fentadex.model.project.Project
import io.fentadex.model.project.ProjectRepository
import io.fentadex.model.project.string.ResourceLocale
import io.fentadex.model.project.string.StringResource
import io.fentadex.ui.icon.FentaDexIcon
import io.fentadex.ui.textfield.SmallOutlinedTextField
import moe.tlaster.precompose.viewmodel.viewModel
import org.jetbrains.compose.resources.stringResource

private const val SELECT_WIDTH = 48f
private const val CELL_WIDTH = 220f
/**
 * Shared by header labels and data cells so each column lines up; the 8 dp end padding falls
 * inside the 220 dp width.
 */
private val cellModifier = Modifier.width(CELL_WIDTH.dp).padding(end = 8.dp)

@Composable
fun StringResourceEditorScreen(project: Project) {
    // The project is the view model key, so opening another project creates a new view model,
    // while recompositions reuse the existing one.
    val viewModel =
        viewModel(modelClass = StringResourceEditorViewModel::class, keys = listOf(project)) {
            StringResourceEditorViewModel(project, ProjectRepository())
        }
    // Remembering by view model keeps the same callback objects across recompositions and rebuilds
    // them only when the view model changes.
    val onAddStringResource = remember(viewModel) { OnAddStringResourceFunction(viewModel) }
    val onDeleteStringResource = remember(viewModel) { OnDeleteStringResourceFunction(viewModel) }
    val onUpdateStringResourceKey = remember(viewModel) { OnUpdateStringResourceKeyFunction(viewModel) }
    val onUpdateStringResourceDescription = remember(viewModel) { OnUpdateStringResourceDescriptionFunction(viewModel) }
    val onUpdateStringResourceValue = remember(viewModel) { OnUpdateStringResourceValueFunction(viewModel) }
    val onUpdateDefaultLocale = remember(viewModel) { OnUpdateDefaultLocaleFunction(viewModel) }
    val onUpdateSupportedLocales = remember(viewModel) { OnUpdateSupportedLocalesFunction(viewModel) }
    // Held as MutableState and handed to the row content, while the delete button reads and clears
    // it. It is not keyed, so the selection outlives list changes until a delete empties it.
    val selectedResources = remember { mutableStateOf(emptySet<StringResource>()) }
    var addDialogOpen by remember { mutableStateOf(false) }
    var localesDialogOpen by remember { mutableStateOf(false) }
    var localeMenuOpen by remember { mutableStateOf(false) }
    val horizontalScrollState = rememberScrollState()
    val items = project.stringResources
    val locales = project.supportedLocales
    // With three supported locales this is 48 + 220 * (2 + 3) = 1148 dp: the checkbox column plus
    // the key, description and locale columns.
    val tableWidthDp = SELECT_WIDTH + CELL_WIDTH * (2 + locales.size)
    val itemContent =
        StringResourceItemContent(
            items, locales, onUpdateStringResourceKey, onUpdateStringResourceDescription, onUpdateStringResourceValue,
            horizontalScrollState, tableWidthDp, project.defaultLocale, selectedResources,
        )

    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("String resources", style = MaterialTheme.typography.headlineMedium)
            Spacer(Modifier.weight(1f))
            // The button shows the current default locale by display name. The menu lists only
            // supported locales, so the default can only be changed to one of them.
            Box {
                TextButton(onClick = { localeMenuOpen = true }) {
                    Text("Default locale: ${stringResource(project.defaultLocale.value.displayNameResource)}")
                }
                DropdownMenu(expanded = localeMenuOpen, onDismissRequest = { localeMenuOpen = false }) {
                    locales.forEach { locale ->
                        DropdownMenuItem(
                            text = { Text(stringResource(locale.displayNameResource)) },
                            onClick = {
                                onUpdateDefaultLocale(locale)
                                localeMenuOpen = false
                            },
                        )
                    }
                }
            }
            TextButton(onClick = { localesDialogOpen = true }) { Text("Edit locales") }
            // Each selected resource is passed to the delete callback in turn, and then the
            // selection is emptied; the button is disabled while nothing is selected.
            IconButton(
                onClick = {
                    selectedResources.value.forEach(onDeleteStringResource)
                    selectedResources.value = emptySet()
                },
                enabled = selectedResources.value.isNotEmpty(),
            ) {
                FentaDexIcon(Icons.Outlined.Delete, contentDescription = "Delete selected")
            }
            Button(onClick = { addDialogOpen = true }) { Text("Add string resource") }
        }
        // The spacer takes the checkbox column's width. The labels are Key, Description, then each
        // locale's flag and display name, with just a leading space when a locale has no flag.
        Row(modifier = Modifier.horizontalScroll(horizontalScrollState).padding(vertical = 8.dp)) {
            Spacer(Modifier.width(SELECT_WIDTH.dp))
            (listOf("Key", "Description") + locales.map { "${it.flagEmoji.orEmpty()} ${stringResource(it.displayNameResource)}" }).forEach {
                Text(it, modifier = cellModifier, style = MaterialTheme.typography.titleSmall)
            }
        }
        HorizontalDivider(modifier = Modifier.width(tableWidthDp.dp))
        LazyColumn {
            // Keys and content types come from helper objects built over the same items list that
            // supplies the count.
            items(
                count = items.size,
                key = StringResourceKeyAtIndex({ it }, items),
                contentType = StringResourceContentTypeAtIndex(StringResourceItemsNullKey, items),
                itemContent = itemContent,
            )
        }
    }

    // Leaving composition discards a dialog's local state, so each dialog reopens fresh.
    if (addDialogOpen) {
        AddStringResourceDialog(items, onAddStringResource) { addDialogOpen = false }
    }
    if (localesDialogOpen) {
        EditLocalesDialog(locales, project.defaultLocale.value, onUpdateSupportedLocales) { localesDialogOpen = false }
    }
}

/**
 * A refused key stays in its field, marked, until it is mended; an empty value shows the default one.
 */
@Composable
internal fun StringResourceTableDataRow(
    item: StringResource,
    supportedLocales: List<ResourceLocale>,
    defaultLocale: ResourceLocale,
    isSelected: Boolean,
    onSelectResource: (Boolean) -> Unit,
    onKeyChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onValueChange: (ResourceLocale, String) -> Unit,
    horizontalScrollState: ScrollState,
) {
    // Keyed on the model key. Typing "name2" over "name" sends the new text; if the model takes
    // it, the key changes and this state is rebuilt. If not, "name2" stays here while the model
    // keeps "name", which is what isError compares.
    var key by remember(item.key.value) { mutableStateOf(item.key.value) }
    // Scrolls on the shared state so the row moves with the header; the checkbox takes the same
    // width as the header spacer.
    Row(
        modifier = Modifier.horizontalScroll(horizontalScrollState).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = isSelected, onCheckedChange = onSelectResource, modifier = Modifier.width(SELECT_WIDTH.dp))
        SmallOutlinedTextField(
            value = key,
            onValueChange = {
                key = it
                onKeyChange(it)
            },
            modifier = cellModifier,
            isError = key != item.key.value,
            singleLine = true,
        )
        // Description and locale values have no local copy: each field shows what the model holds,
        // so an edit appears only once the model is updated.
        SmallOutlinedTextField(
            value = item.description.value,
            onValueChange = onDescriptionChange,
            modifier = cellModifier,
            singleLine = true,
        )
        // A locale missing from localizedValues shows an empty field, and the placeholder reads
        // the default locale's value the same way.
        supportedLocales.forEach { locale ->
            SmallOutlinedTextField(
                value = item.localizedValues.value[locale].orEmpty(),
                onValueChange = { onValueChange(locale, it) },
                modifier = cellModifier,
                placeholder = {
                    val default = item.localizedValues.value[defaultLocale].orEmpty()
                    Text(default, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyMedium)
                },
                singleLine = true,
            )
        }
    }
}

/**
 * Builds the row content for one locale through LocaleRowContent and invokes it at once.
 */
@Composable
internal fun EditLocaleItemRow(
    locale: ResourceLocale,
    isDefault: Boolean,
    isSelected: Boolean,
    selectedLocales: MutableState<Set<ResourceLocale>>,
) {
    LocaleRowContent(locale, isDefault, isSelected, selectedLocales)()
}

@Composable
private fun AddStringResourceDialog(
    resources: List<StringResource>,
    onAddStringResource: (String, String, String) -> Unit,
    onCloseClick: () -> Unit,
) {
    var key by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    var defaultValue by remember { mutableStateOf("") }
    // Attached to the key field. The LaunchedEffect keyed on Unit runs RequestFocusSuspendLambda
    // with this requester once, when the dialog content is first composed.
    val keyFocusRequester = remember { FocusRequester() }
    // Confirm is enabled only when resources.acceptsKey accepts the key. It sends the key,
    // description and default value in that order, and then closes.
    AlertDialog(
        onDismissRequest = onCloseClick,
        title = { Text("Add string resource") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The key is marked as an error only once it is non-empty, so the untouched field
                // is not red even if acceptsKey rejects an empty key.
                OutlinedTextField(
                    key, { key = it }, Modifier.focusRequester(keyFocusRequester), label = { Text("Key") },
                    isError = key.isNotEmpty() && !resources.acceptsKey(key), singleLine = true,
                )
                OutlinedTextField(description, { description = it }, label = { Text("Description") }, singleLine = true)
                OutlinedTextField(defaultValue, { defaultValue = it }, label = { Text("Default value") }, singleLine = true)
            }
            LaunchedEffect(Unit, RequestFocusSuspendLambda(keyFocusRequester))
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onAddStringResource(key, description, defaultValue)
                    onCloseClick()
                },
                enabled = resources.acceptsKey(key),
            ) { Text(stringResource(Res.string.confirm)) }
        },
        dismissButton = { TextButton(onClick = onCloseClick) { Text(stringResource(Res.string.cancel)) } },
    )
}

@Composable
private fun EditLocalesDialog(
    supportedLocales: List<ResourceLocale>,
    defaultLocale: ResourceLocale,
    onUpdateSupportedLocales: (List<ResourceLocale>) -> Unit,
    onCloseClick: () -> Unit,
) {
    // Starts from the current supported locales. This set, handed to the row content, is what
    // confirm reads; cancel or dismiss drops it.
    val selectedLocales = remember { mutableStateOf(supportedLocales.toSet()) }
    // Every ResourceLocale entry is listed, not only the supported ones.
    val items = ResourceLocale.entries
    // Built once per dialog, with the default locale the dialog was opened with.
    val itemContent = remember { EditLocaleItemContent(items, defaultLocale, selectedLocales) }
    // Confirm sends the selected entries in declaration order, so the result follows
    // ResourceLocale.entries rather than the order in which locales were selected.
    AlertDialog(
        onDismissRequest = onCloseClick,
        title = { Text("Edit locales") },
        text = {
            LazyColumn {
                // Rows are keyed through each locale's languageCode.
                items(
                    count = items.size,
                    key = EditLocalesKeyAtIndex({ it.languageCode }, items),
                    contentType = EditLocalesContentTypeAtIndex(EditLocalesNullItemKey, items),
                ) { index -> itemContent(this, index) }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onUpdateSupportedLocales(items.filter { it in selectedLocales.value })
                onCloseClick()
            }) { Text(stringResource(Res.string.confirm)) }
        },
        dismissButton = { TextButton(onClick = onCloseClick) { Text(stringResource(Res.string.cancel)) } },
    )
}
