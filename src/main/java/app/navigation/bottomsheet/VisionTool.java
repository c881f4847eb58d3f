/*
 * Singleton tool value that passes the type string "image_recognition" to NamedValue. toString
 * gives "Vision", hashCode is fixed, and equals holds for any VisionTool, so every instance
 * compares equal.
 */
package app.navigation.bottomsheet;

import app.ai.tools.NamedValue;

public final class VisionTool extends NamedValue {
    public static final VisionTool INSTANCE = new VisionTool("image_recognition");

    public VisionTool(String kType) {
        super(kType);
    }

    public String toString() {
        return "Vision";
    }

    public int hashCode() {
        return -306547762;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VisionTool)) {
            return false;
        }
        return true;
    }
}
