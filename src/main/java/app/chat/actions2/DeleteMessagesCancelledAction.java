/*
 * Supplies one shared analytics event whose name, "message_elimination_cancel", differs from the
 * label toString returns.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class DeleteMessagesCancelledAction extends AnalyticsEvent {
    public static final DeleteMessagesCancelledAction deleteMessagesCancelled = new DeleteMessagesCancelledAction("message_elimination_cancel");

    @Override // java.lang.Object
    public String toString() {
        return "DeleteMessagesCancelled";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1845892584;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances compare equal by class only, so the name passed to the constructor plays no
        // part in equality or in the constant hash.
        return (obj instanceof DeleteMessagesCancelledAction);
    }

    public DeleteMessagesCancelledAction(String name) {
        super(name);
    }
}
