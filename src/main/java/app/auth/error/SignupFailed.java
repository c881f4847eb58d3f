/*
 * Wraps a fixed message in a NamedValue subtype with a shared static instance; equality checks
 * only the class.
 */
package app.auth.error;

import app.ai.tools.NamedValue;

public final class SignupFailed extends NamedValue {
    public static final SignupFailed instance = new SignupFailed("Signup failed");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every instance equals every other, so the message never affects comparisons.
        return !(obj instanceof SignupFailed) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 256352569;
    }

    @Override
    public final String toString() {
        return "Failed";
    }

    public SignupFailed(String str) {
        super(str);
    }
}
