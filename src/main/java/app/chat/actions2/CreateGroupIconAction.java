/*
 * Supplies one shared analytics event built with the name "create_group_icon" through the
 * AnalyticsEvent constructor.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class CreateGroupIconAction extends AnalyticsEvent {
    public static final CreateGroupIconAction createGroupIcon = new CreateGroupIconAction("create_group_icon");

    @Override // java.lang.Object
    public String toString() {
        return "CreateGroupIconAction";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -688595472;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type only: any two instances match regardless of name, consistent with
        // the constant hash code, and null gives false.
        return (obj instanceof CreateGroupIconAction);
    }

    public CreateGroupIconAction(String name) {
        super(name);
    }
}
