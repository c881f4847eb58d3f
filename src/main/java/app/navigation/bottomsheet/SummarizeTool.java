/*
 * Singleton tool value that passes the type string "summarize" to NamedValue. toString gives
 * "Summarize", hashCode is constant, and equals accepts any SummarizeTool, so separately built
 * instances compare equal.
 */
package app.navigation.bottomsheet;

import app.ai.tools.NamedValue;

public final class SummarizeTool extends NamedValue {
    public static final SummarizeTool INSTANCE = new SummarizeTool("summarize");

    public SummarizeTool(String kType) {
        super(kType);
    }

    public String toString() {
        return "Summarize";
    }

    public int hashCode() {
        return -1625866341;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SummarizeTool)) {
            return false;
        }
        return true;
    }
}
