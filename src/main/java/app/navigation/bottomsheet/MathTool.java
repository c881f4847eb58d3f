/*
 * Singleton tool value that passes the type string "math" to NamedValue. toString gives "Math",
 * hashCode is constant, and equals accepts any MathTool, so separately made instances still
 * compare equal.
 */
package app.navigation.bottomsheet;

import app.ai.tools.NamedValue;

public final class MathTool extends NamedValue {
    public static final MathTool INSTANCE = new MathTool("math");

    public MathTool(String kType) {
        super(kType);
    }

    public String toString() {
        return "Math";
    }

    public int hashCode() {
        return 866443374;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MathTool)) {
            return false;
        }
        return true;
    }
}
