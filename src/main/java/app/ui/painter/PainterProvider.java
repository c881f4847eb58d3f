/*
 * Interface for anything that can supply a Compose Painter, which may be null.
 */
package app.ui.painter;

import androidx.compose.ui.graphics.painter.Painter;

public interface PainterProvider {
    Painter getPainter();
}
