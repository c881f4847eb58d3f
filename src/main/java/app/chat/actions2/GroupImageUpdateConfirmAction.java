/*
 * Supplies one shared analytics event named "group_image_update_confirm", passed unchanged to the
 * AnalyticsEvent constructor.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class GroupImageUpdateConfirmAction extends AnalyticsEvent {
    public static final GroupImageUpdateConfirmAction groupImageUpdateConfirm = new GroupImageUpdateConfirmAction("group_image_update_confirm");

    @Override // java.lang.Object
    public String toString() {
        return "GroupImageUpdateConfirm";
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A fixed value is valid here because equals below treats all instances as one.
        return -1256092647;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the class is checked; null and other types return false.
        return (obj instanceof GroupImageUpdateConfirmAction);
    }

    public GroupImageUpdateConfirmAction(String name) {
        super(name);
    }
}
