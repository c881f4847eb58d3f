/*
 * Holds a fixed message in a NamedValue subtype, exposed through one static instance, whose
 * equality ignores the message and checks only the class.
 */
package app.auth.error;

import app.ai.tools.NamedValue;

public final class IncorrectGoogleToken extends NamedValue {
    public static final IncorrectGoogleToken instance = new IncorrectGoogleToken("Google Oauth token is invalid");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof IncorrectGoogleToken) ? false : true;
    }

    @Override
    public final int hashCode() {
        // The constant hash stays consistent with the class-only equals, so every instance hashes
        // alike.
        return 1220506199;
    }

    @Override
    public final String toString() {
        return "IncorrectGoogleToken";
    }

    public IncorrectGoogleToken(String str) {
        super(str);
    }
}
