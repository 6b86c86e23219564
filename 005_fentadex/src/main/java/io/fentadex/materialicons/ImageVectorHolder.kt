package io.fentadex.materialicons

import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.serialization.Serializable

@Serializable
sealed interface ImageVectorHolder {
    val imageVector: ImageVector
}
