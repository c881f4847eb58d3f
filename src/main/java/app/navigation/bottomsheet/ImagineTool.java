/*
 * Singleton tool value that passes the type string "image_creation" to NamedValue. toString gives
 * "Imagine", hashCode is fixed, and equals holds for any ImagineTool, so every instance compares
 * equal to INSTANCE.
 */
package app.navigation.bottomsheet;

import app.ai.tools.NamedValue;

public final class ImagineTool extends NamedValue {
    public static final ImagineTool INSTANCE = new ImagineTool("image_creation");

    public ImagineTool(String kType) {
        super(kType);
    }

    public String toString() {
        return "Imagine";
    }

    public int hashCode() {
        return 532135984;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImagineTool)) {
            return false;
        }
        return true;
    }
}
