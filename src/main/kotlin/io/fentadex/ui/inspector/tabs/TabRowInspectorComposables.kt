/*
 * Holds five icon composables for tab-row controls. Each one is built once and stored as a shared
 * lambda so that callers reuse the same instance. The add and edit icons wrap the icon in a
 * Tooltip whose text is also its content description. The delete icons have no tooltip and use the
 * theme's error color. The second add and delete entries repeat the content of the first ones
 * under separate keys.
 */
package io.fentadex.ui.inspector.tabs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import io.fentadex.Res
import io.fentadex.add_tab
import io.fentadex.delete_tab
import io.fentadex.edit
import io.fentadex.ui.Tooltip
import io.fentadex.ui.icon.FentaDexIcon
import org.jetbrains.compose.resources.stringResource

/**
 * Silences the warning raised when each composableLambdaInstance result is cast to a plain
 * composable function type.
 */
@Suppress("UNCHECKED_CAST")
object TabRowInspectorComposables {

    internal val addTabIcon: @Composable () -> Unit = composableLambdaInstance(-1465418475, false, @Composable {
        // Looked up once per composition and used both as the tooltip text and as the icon's
        // content description.
        val contentDesc = stringResource(Res.string.add_tab)
        Tooltip(contentDesc) {
            FentaDexIcon(Icons.Outlined.Add, contentDesc, tint = MaterialTheme.colorScheme.onSurface)
        }
    }) as @Composable () -> Unit

    internal val editTabIcon: @Composable () -> Unit = composableLambdaInstance(1819064140, false, @Composable {
        val contentDesc = stringResource(Res.string.edit)
        Tooltip(contentDesc) {
            FentaDexIcon(Icons.Outlined.Edit, contentDesc, tint = MaterialTheme.colorScheme.onSurface)
        }
    }) as @Composable () -> Unit

    internal val deleteTabIcon: @Composable () -> Unit = composableLambdaInstance(1278441167, false, @Composable {
        // Unlike the add and edit icons, this icon has no Tooltip wrapper and reads its
        // description inline.
        FentaDexIcon(Icons.Outlined.Delete, stringResource(Res.string.delete_tab), tint = MaterialTheme.colorScheme.error)
    }) as @Composable () -> Unit

    internal val secondAddTabIcon: @Composable () -> Unit = composableLambdaInstance(-1446145733, false, @Composable {
        val contentDesc = stringResource(Res.string.add_tab)
        Tooltip(contentDesc) {
            FentaDexIcon(Icons.Outlined.Add, contentDesc, tint = MaterialTheme.colorScheme.onSurface)
        }
    }) as @Composable () -> Unit

    internal val secondDeleteTabIcon: @Composable () -> Unit = composableLambdaInstance(-845119648, false, @Composable {
        FentaDexIcon(Icons.Outlined.Delete, stringResource(Res.string.delete_tab), tint = MaterialTheme.colorScheme.error)
    }) as @Composable () -> Unit
}
