/*
 * Stateless UI event signalling that logout or account deletion finished successfully, shared
 * through one instance.
 */
package account;

import events.UiEvent;

public final class LogoutOrDeleteAccountSuccessEvent extends UiEvent {
    public static final LogoutOrDeleteAccountSuccessEvent INSTANCE = new LogoutOrDeleteAccountSuccessEvent();

    @Override
    public final boolean equals(Object other) {
        // Instances are interchangeable: equals checks only the class, and hashCode is the same
        // constant for all of them.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogoutOrDeleteAccountSuccessEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 419607870;
    }

    @Override
    public final String toString() {
        return "OnLogoutOrDeleteAccountSuccess";
    }
}
