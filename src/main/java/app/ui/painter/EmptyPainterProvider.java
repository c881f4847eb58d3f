/*
 * Singleton PainterProvider that supplies no painter: getPainter returns null. Any two instances
 * compare equal, share a fixed hash, and print as "Empty".
 */
package app.ui.painter;

import androidx.compose.ui.graphics.painter.Painter;

public final class EmptyPainterProvider implements PainterProvider {
    final public static EmptyPainterProvider INSTANCE = new EmptyPainterProvider();

    @Override
    public Painter getPainter() {
        return null;
    }

    public String toString() {
        return "Empty";
    }

    public int hashCode() {
        return -1625786264;
    }

    public boolean equals(final Object o) {
        return this == o || o instanceof EmptyPainterProvider;
    }
}
