/*
 * Supplies one shared analytics event named "message_elimination_select"; toString returns a
 * different label, so printing the object does not show the name passed to super.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class DeleteMessagesClickedAction extends AnalyticsEvent {
    public static final DeleteMessagesClickedAction deleteMessagesClicked = new DeleteMessagesClickedAction("message_elimination_select");

    @Override // java.lang.Object
    public String toString() {
        return "DeleteMessagesClicked";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 907269806;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the class, matching the fixed hash; null is not an instance.
        return (obj instanceof DeleteMessagesClickedAction);
    }

    public DeleteMessagesClickedAction(String name) {
        super(name);
    }
}
