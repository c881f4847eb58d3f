/*
 * Base type for recognized text items, holding text and a language code. The second constructor
 * works on copies of the given bounding box and corner points, and maps those copies through the
 * Matrix when one is supplied. Subclasses pass their geometry up through it.
 */
package vision.text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

/**
 * Results for text detection.
 */
public abstract class RecognizedText {

    public final String text;


    public RecognizedText(final String text, final String language) {
        this.text = text;
        this.language = language;
    }

    // The language code for what was detected.
    public final String language;

    // Maps the bounding box and corner points through the matrix when one is given; the mapped values are not kept.
    public RecognizedText(final String text, final Rect boundingBox, final List<Point> cornerPoints,
                   final String language, final Matrix transformationMatrix) {
        this.text = text;

        // Copies the box first, so mapping never alters the caller's Rect.
        Rect boundingBox2 = new Rect(boundingBox);
        if (transformationMatrix != null) {
            RectF rect = new RectF(boundingBox2);
            transformationMatrix.mapRect(rect);
            // Each float edge is cast to int, which truncates toward zero: a mapped left of 10.7
            // becomes 10, and -0.4 becomes 0.
            boundingBox2.set(
                    (int) rect.left,
                    (int) rect.top,
                    (int) rect.right,
                    (int) rect.bottom);
        }

        // An empty list gives a zero-length array and an empty buffer, so mapping does nothing. A
        // null list throws NullPointerException here.
        final int size = cornerPoints.size();

        final Point[] points = new Point[size];

        for (int i = 0; i < cornerPoints.size(); i++) {
            // Each Point is copied, so the later set calls leave the caller's points unchanged.
            points[i] = new Point(cornerPoints.get(i));
        }

        if (transformationMatrix != null) {
            // Matrix.mapPoints takes interleaved x, y pairs, so point j sits at indices 2j and
            // 2j+1. For three corners, pts has six entries: x0, y0, x1, y1, x2, y2.
            float[] pts = new float[2 * size];
            for (int j = 0; j < size; j++) {
                pts[j + j] = points[j].x;
                pts[j + j + 1] = points[j].y;
            }
            transformationMatrix.mapPoints(pts);
            for (int j = 0; j < size; j++) {
                // Mapped coordinates are truncated back to int, the same way as the box edges.
                points[j].set((int) pts[j + j], (int) pts[j + j + 1]);
            }
        }

        this.language = language;
    }
}
