/*
 * Draws one row of a lazy list of Firestore collections: the collection name, an arrow, then a
 * companion data type's class name when the project has one. Focus lives with the caller: a click
 * reports the row's index through the callbacks, and the next composition passes it back as the
 * focused index.
 */
package io.fentadex.ui.firestore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.fentadex.model.project.Project
import io.fentadex.model.project.firebase.FirestoreCollection
import io.fentadex.ui.modifier.hoverIconClickable

internal class FirestoreCollectionListItem(
    private val items: List<FirestoreCollection>,
    private val focusedFirestoreCollectionIndex: Int?,
    private val project: Project,
    private val callbacks: FirestoreCollectionScreenCallbacks,
) {
    /**
     * Called once per lazy item; itemScope is unused, and itemIndex must be a valid index into
     * items.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, itemIndex: Int) {
        val firestoreCollection = items[itemIndex]

        // Only the row whose index equals a non-null focused index is highlighted; with focus 2,
        // row 3 gets 0.4 alpha, and so does every row when focus is null.
        val focusedModifier = if (focusedFirestoreCollectionIndex == null || itemIndex != focusedFirestoreCollectionIndex) {
            Modifier.alpha(0.4f)
        } else {
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.8f))
        }
        val deployedCompanionDataType = firestoreCollection.findCompanionDataType(project)
        // Keyed on callbacks and itemIndex, so the same click lambda is reused across
        // recompositions until either of them changes.
        val onFirestoreCollectionItemClicked = remember(callbacks, itemIndex) {
            { callbacks.onFocusedFirestoreCollectionIndexUpdated(itemIndex) }
        }

        val itemModifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .hoverIconClickable()
            .then(focusedModifier)

        // Because clickable comes after the clip in the chain, the focused row's click feedback
        // stays inside its rounded corners.
        Row(
            modifier = itemModifier.clickable(
                onClick = onFirestoreCollectionItemClicked,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The name and the class name each stay on one line and are ellipsized when too wide.
            val maxLines = 1
            Text(
                text = firestoreCollection.name,
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
            )
            Text(
                text = "->",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // With no companion type, the row ends at the arrow.
            if (deployedCompanionDataType != null) {
                Text(
                    text = deployedCompanionDataType.className,
                    modifier = Modifier
                        .padding(horizontal = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                )
            }
        }
    }
}
