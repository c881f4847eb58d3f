/*
 * Singleton tool value that passes the type string "writing" to NamedValue. toString gives
 * "Writing", hashCode is constant, and equals accepts any WritingTool, so separately made
 * instances still compare equal.
 */
package app.navigation.bottomsheet;

import app.ai.tools.NamedValue;

public final class WritingTool extends NamedValue {
    public static final WritingTool INSTANCE = new WritingTool("writing");

    public WritingTool(String kType) {
        super(kType);
    }

    public String toString() {
        return "Writing";
    }

    public int hashCode() {
        return 223206838;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WritingTool)) {
            return false;
        }
        return true;
    }
}
