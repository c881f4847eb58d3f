/*
 * Single error value named "User score cannot be retrieved" that compares by type alone, so every
 * instance of the class is equal and has the same fixed hash code.
 */
package app.error;

import app.ai.tools.NamedValue;

public final class UserScoreCannotBeRetrieved extends NamedValue {
    public static final UserScoreCannotBeRetrieved instance = new UserScoreCannotBeRetrieved("User score cannot be retrieved");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof UserScoreCannotBeRetrieved)) {
            return false;
        }

        // The name passed to the constructor is not compared, so an instance built with another
        // name still equals instance.
        return true;
    }

    @Override
    public final int hashCode() {
        return -2067488436;
    }

    @Override
    public final String toString() {
        return "UserScoreCannotBeRetrieved";
    }
    public UserScoreCannotBeRetrieved(String name) {
        super(name);
    }
}
