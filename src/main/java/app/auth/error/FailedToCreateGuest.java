/*
 * Holds a fixed message in a NamedValue subtype, shared through one static instance; equality and
 * hashing depend only on the class, not on the message.
 */
package app.auth.error;

import app.ai.tools.NamedValue;

public final class FailedToCreateGuest extends NamedValue {
    public static final FailedToCreateGuest instance = new FailedToCreateGuest("Failed to create session for guest user");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other object of this class counts as equal, whatever message it was built with.
        return !(obj instanceof FailedToCreateGuest) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -537314296;
    }

    @Override
    public final String toString() {
        return "FailedToCreateGuest";
    }

    public FailedToCreateGuest(String str) {
        super(str);
    }
}
