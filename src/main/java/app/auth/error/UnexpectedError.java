/*
 * Wraps a fixed message in a NamedValue subtype with a shared static instance; equality depends
 * only on the class.
 */
package app.auth.error;

import app.ai.tools.NamedValue;

public final class UnexpectedError extends NamedValue {
    public static final UnexpectedError instance = new UnexpectedError("Unexpected error");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof UnexpectedError) ? false : true;
    }

    @Override
    public final int hashCode() {
        // A constant hash matches the class-only equality above.
        return -1178477747;
    }

    @Override
    public final String toString() {
        return "Unexpected";
    }

    public UnexpectedError(String str) {
        super(str);
    }
}
