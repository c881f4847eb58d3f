/*
 * Supplies one shared analytics event, created with the name "add_members" and handed to the
 * AnalyticsEvent constructor.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class AddMembersAction extends AnalyticsEvent {
    public static final AddMembersAction addMembers = new AddMembersAction("add_members");

    @Override // java.lang.Object
    public String toString() {
        return "AddMembers";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1125998938;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances compare equal whatever name they were built with, matching the
        // constant hash; null fails instanceof and yields false.
        return (obj instanceof AddMembersAction);
    }

    public AddMembersAction(String name) {
        super(name);
    }
}
