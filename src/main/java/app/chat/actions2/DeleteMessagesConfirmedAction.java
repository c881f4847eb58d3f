/*
 * Supplies one shared analytics event named "message_elimination_confirm", handed to the
 * AnalyticsEvent constructor; its toString label differs from that name.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class DeleteMessagesConfirmedAction extends AnalyticsEvent {
    public static final DeleteMessagesConfirmedAction deleteMessagesConfirmed = new DeleteMessagesConfirmedAction("message_elimination_confirm");

    @Override // java.lang.Object
    public String toString() {
        return "DeleteMessagesConfirmed";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1168376870;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances are equal whatever names they hold, which keeps the constant hash code
        // consistent with equals.
        return (obj instanceof DeleteMessagesConfirmedAction);
    }

    public DeleteMessagesConfirmedAction(String name) {
        super(name);
    }
}
