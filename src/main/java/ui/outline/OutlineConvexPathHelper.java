package ui.outline;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

/**
 * Abstract with only a static method, so it acts as a holder and is never instantiated.
 */
public abstract class OutlineConvexPathHelper {

    /**
     * Sets the convex path of the specified outline.
     *
     * @param outline The outline to modify
     * @param path The convex path to set on the outline
     */
    public static void applyConvexPath(@NonNull Outline outline, @NonNull Path path) {
        outline.setConvexPath(path);
    }
}
