/*
 * Stateless UI event used as the account screen's start signal, shared through one instance.
 */
package account;

import events.UiEvent;

public final class StartEvent extends UiEvent {
    public static final StartEvent INSTANCE = new StartEvent();

    @Override
    public final boolean equals(Object obj) {
        // Any two instances are equal, and the constant hashCode keeps that consistent.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1033508494;
    }

    @Override
    public final String toString() {
        return "OnStart";
    }
}
