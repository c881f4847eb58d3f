/*
 * Wraps a painter with the settings for one of two drawing paths: a tinted icon in a fixed-size
 * box, or an image passed to DisplayImage with alignment and content scaling. Each constructor
 * fills the loosely typed placement and style fields for one path only. Render therefore suits
 * instances built from an ImagePainter, and RenderIcon suits those built with a tint.
 */
package app.ui.nav2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.compose2.ImagePainter
import app.ui.image.DisplayImage

/**
 * Renders a painter either as a tinted icon of fixed size or as a scaled image.
 */
class PainterIcon : ContentRenderer {
    val painter: Painter
    val contentDescription: String?
    val placement: Any
    /**
     * Holds the nullable tint for icons or the ContentScale for images. placement likewise holds a
     * Modifier or an Alignment.
     */
    val style: Any?
    val scale: Float

    constructor(painter: Painter, contentDescription: String?, tint: Color?) {
        this.painter = painter
        this.contentDescription = contentDescription
        placement = Modifier
        style = tint
        // RenderIcon uses this as the box size, giving a 24dp icon.
        scale = 24f
    }

    constructor(painter: ImagePainter, contentDescription: String?) {
        this.painter = painter
        this.contentDescription = contentDescription
        placement = Alignment.Center
        style = ContentScale.Fit
        scale = 1.0f
    }

    @Composable
    override fun Render(modifier: Modifier) {
        DisplayImage(
            painter as ImagePainter,
            contentDescription,
            modifier,
            placement as Alignment,
            style as ContentScale,
            scale,
            null
        )
    }

    @Composable
    fun RenderIcon() {
        Box(modifier = Modifier.size(scale.dp), contentAlignment = Alignment.Center) {
            // A null tint from the constructor falls back to the ambient content color.
            val tint = (style as Color?) ?: LocalContentColor.current
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = placement as Modifier,
                tint = tint
            )
        }
    }
}
