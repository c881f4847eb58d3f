/*
 * Named value whose label is the message "Error sending the user feedback", so the inherited
 * getters return that text. All instances are equal, and toString gives the class-style name
 * instead.
 */
package app.ai.tools;

public final class UserFeedbackError extends NamedValue {
    public static final UserFeedbackError INSTANCE = new UserFeedbackError("Error sending the user feedback");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserFeedbackError)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 704877195;
    }

    @Override
    public final String toString() {
        return "UserFeedbackError";
    }

    public UserFeedbackError(String label) {
        super(label);
    }
}
