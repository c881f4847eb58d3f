/*
 * Supplies one shared analytics event named "message_elimination_undo", passed to the
 * AnalyticsEvent constructor; toString returns a separate label instead of that name.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class DeleteMessagesUndoClickedAction extends AnalyticsEvent {
    public static final DeleteMessagesUndoClickedAction deleteMessagesUndoClicked = new DeleteMessagesUndoClickedAction("message_elimination_undo");

    @Override // java.lang.Object
    public String toString() {
        return "DeleteMessagesUndoClicked";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -400952918;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is decided by class alone: a second instance built with another name still
        // equals the shared one and has the same hash.
        return (obj instanceof DeleteMessagesUndoClickedAction);
    }

    public DeleteMessagesUndoClickedAction(String name) {
        super(name);
    }
}
