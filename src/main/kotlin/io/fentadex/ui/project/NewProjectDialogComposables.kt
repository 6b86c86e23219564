/*
 * Holds the button labels and the prompt placeholder used by the manual and assistant forms of the
 * new project dialog, each built once as a composable lambda, plus a preview of the whole dialog
 * content.
 */
package io.fentadex.ui.project

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import io.fentadex.Res
import io.fentadex.ai_create_project_alternative_manually
import io.fentadex.ai_create_project_placeholder
import io.fentadex.cancel
import io.fentadex.confirm
import org.jetbrains.compose.resources.stringResource

@Suppress("ktlint", "ktlint:standard:function-naming", "NonAsciiCharacters", "ktlint:standard:backing-property-naming")
internal object NewProjectDialogComposables {
  /**
   * The RowScope receiver fits these lambdas into row-scoped content slots such as button labels.
   */
  internal val createManuallyButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.ai_create_project_alternative_manually))
  }

  /**
   * Both forms use Cancel, so this one label serves both.
   */
  internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.cancel))
  }

  /**
   * This and confirmScreensButtonText render the same string; this one labels the manual form's
   * Confirm, the other the assistant's.
   */
  internal val confirmButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.confirm))
  }

  internal val confirmScreensButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.confirm))
  }

  /**
   * Half alpha over onSurface dims the placeholder against entered text.
   */
  internal val promptPlaceholder: @Composable () -> Unit = {
    Text(
      stringResource(Res.string.ai_create_project_placeholder),
      color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
    )
  }

  // Dialog content with no-op callbacks
  internal val previewDialogContent: @Composable () -> Unit = {
    NewProjectDialogContent(
      { _, _ -> },
      { _, _ -> },
      {}
    )
  }
}
