package app.ui.nav2

import graphics.ColorFilterProvider
import painter.Painter
import scale.ClipShape
import app.lambdas.wrappers.DefaultShapes
import app.display.Alignment
import app.display.AlignmentType
import app.display.Modifier2
import app.display.ModifierCompanion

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
    val alignment: Alignment = AlignmentType.center
    val contentScale: ClipShape = DefaultShapes.fit
    val alpha = 1f
}
