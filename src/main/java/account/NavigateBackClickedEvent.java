/*
 * Stateless UI event raised when the user asks to navigate back, shared through one instance.
 */
package account;

import events.UiEvent;

public final class NavigateBackClickedEvent extends UiEvent {
    public static final NavigateBackClickedEvent INSTANCE = new NavigateBackClickedEvent();

    @Override
    public final boolean equals(Object other) {
        // Equality checks only the class, and the constant hashCode keeps it consistent with
        // hashing.
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateBackClickedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1710369823;
    }

    @Override
    public final String toString() {
        return "OnNavigateBackClicked";
    }
}
