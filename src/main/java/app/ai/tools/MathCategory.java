/*
 * Named value with the label "maths", shared as INSTANCE. Equality depends only on the type, which
 * matches the fixed hashCode, and toString gives "Math" rather than the label.
 */
package app.ai.tools;

public final class MathCategory extends NamedValue {
    public static final MathCategory INSTANCE = new MathCategory("maths");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MathCategory)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return -246067611;
    }

    @Override
    public final String toString() {
        return "Math";
    }

    public MathCategory(String label) {
        super(label);
    }
}
