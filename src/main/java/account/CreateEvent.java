/*
 * Stateless UI event used as the account screen's create signal, shared through one instance.
 */
package account;

import events.UiEvent;

public final class CreateEvent extends UiEvent {
    public static final CreateEvent INSTANCE = new CreateEvent();

    @Override
    public final boolean equals(Object obj) {
        // Any two instances compare equal and hashCode is constant, so equality and hashing agree.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1861164524;
    }

    @Override
    public final String toString() {
        return "OnCreate";
    }
}
