/*
 * Stateless UI event raised when the user confirms account deletion, shared through one instance.
 */
package account;

import events.UiEvent;

public final class DeleteAccountClickedEvent extends UiEvent {
    public static final DeleteAccountClickedEvent INSTANCE = new DeleteAccountClickedEvent();

    @Override
    public final boolean equals(Object other) {
        // Every instance of this class equals every other, and the fixed hashCode keeps hash-based
        // lookups consistent with that.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteAccountClickedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 217703605;
    }

    @Override
    public final String toString() {
        return "OnDeleteAccountClicked";
    }
}
