/*
 * Describes something that draws onto a Canvas and reports its size, a duration in milliseconds
 * and whether it is ready.
 */
package widget;

import android.graphics.Canvas;

public interface Renderable {
    void draw(Canvas canvas);

    long durationMillis();

    int getHeight();

    int getWidth();

    boolean isReady();
}
