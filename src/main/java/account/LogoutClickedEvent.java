/*
 * Stateless UI event raised when the user taps logout, shared through one instance.
 */
package account;

import events.UiEvent;

public final class LogoutClickedEvent extends UiEvent {
    public static final LogoutClickedEvent INSTANCE = new LogoutClickedEvent();

    @Override
    public final boolean equals(Object other) {
        // Equality holds for any two instances of this class, matching the constant hashCode.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogoutClickedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 237549645;
    }

    @Override
    public final String toString() {
        return "OnLogoutClicked";
    }
}
