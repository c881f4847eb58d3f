/*
 * The smallest recognized text unit. It adds nothing of its own and passes text, box, corners,
 * language and Matrix straight to the base class.
 */
package vision.text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

/**
 * An element is the smallest recognized text unit.
 */
public final class TextElement extends RecognizedText {

    public TextElement(final String text,
                final Rect boundingBox,
                final List<Point> cornerPoints,
                final String language,
                final Matrix transformationMatrix) {

        super(text,
                boundingBox,
                cornerPoints,
                language,
                transformationMatrix);
    }
}
