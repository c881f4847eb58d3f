package ui.outline;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

public abstract class OutlinePathHelper {

    /**
     * Sets the path of the specified outline.
     *
     * @param outline The outline to modify
     * @param path The path to set on the outline
     */
    public static void applyPath(@NonNull Outline outline, @NonNull Path path) {
        // Outline.setPath accepts any path shape, unlike setConvexPath.
        outline.setPath(path);
    }
}
