package app.ui.painter;

import painter.Painter;

/**
 * Source of a painter; implementations may return null.
 */
public interface PainterProvider {
    Painter getPainter();
}
