/*
 * Named value with the label "image_creation", shared as INSTANCE. Any two instances compare equal
 * and share one constant hashCode, and toString returns "ImageCreation" instead of the label.
 */
package app.ai.tools;

public final class ImageCreationCategory extends NamedValue {
    public static final ImageCreationCategory INSTANCE = new ImageCreationCategory("image_creation");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageCreationCategory)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 270312093;
    }

    @Override
    public final String toString() {
        return "ImageCreation";
    }

    /**
     * The public constructor accepts other labels, but instances built with them still compare
     * equal to INSTANCE.
     */
    public ImageCreationCategory(String label) {
        super(label);
    }
}
