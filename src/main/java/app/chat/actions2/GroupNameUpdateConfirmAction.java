/*
 * Supplies one shared analytics event named "group_name_update_confirm" via the AnalyticsEvent
 * constructor.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class GroupNameUpdateConfirmAction extends AnalyticsEvent {
    public static final GroupNameUpdateConfirmAction groupNameUpdateConfirm = new GroupNameUpdateConfirmAction("group_name_update_confirm");

    @Override // java.lang.Object
    public String toString() {
        return "GroupNameUpdateConfirm";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -96844465;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance equals any other, whatever name it was built with, so the constant hash
        // stays consistent; null and other classes give false.
        return (obj instanceof GroupNameUpdateConfirmAction);
    }

    public GroupNameUpdateConfirmAction(String name) {
        super(name);
    }
}
