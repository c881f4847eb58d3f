package app.ui.nav2

import androidx.compose.ui.graphics.ColorFilter as ColorFilterProvider
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale as ClipShape
import androidx.compose.ui.layout.ContentScale.Companion as DefaultShapes
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion as AlignmentType
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier.Companion as ModifierCompanion

class PainterConfig(
    val painter: Painter,
    val contentDescription: String?,
    val colorFilter: ColorFilterProvider?,
) {
    /**
     * Fixed defaults, not constructor parameters: every instance draws with no extra modifier,
     * centered, fit-scaled and fully opaque.
     */
    val modifier: Modifier2 = ModifierCompanion
    val alignment: Alignment = AlignmentType.Center
    val contentScale: ClipShape = DefaultShapes.Fit
    val alpha = 1f
}
