/*
 * Bundles a painter with its content description and optional colour filter; the modifier, centre
 * alignment, Fit scaling and full opacity are fixed values, not constructor parameters.
 */
package app.ui.nav2

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PainterConfig(
    val painter: Painter,
    val contentDescription: String?,
    val colorFilter: ColorFilter?,
) {
    val modifier: Modifier = Modifier
    val alignment: Alignment = Alignment.Center
    val contentScale: ContentScale = ContentScale.Fit
    val alpha = 1f
}
