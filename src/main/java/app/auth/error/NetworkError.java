/*
 * Wraps a fixed message in a NamedValue subtype with a shared static instance; any two instances
 * compare equal.
 */
package app.auth.error;

import app.ai.tools.NamedValue;

public final class NetworkError extends NamedValue {
    public static final NetworkError instance = new NetworkError("Network is not available");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof NetworkError) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -2007896910;
    }

    @Override
    public final String toString() {
        // The text returned here is not the message passed to the constructor.
        return "Network";
    }

    public NetworkError(String str) {
        super(str);
    }
}
