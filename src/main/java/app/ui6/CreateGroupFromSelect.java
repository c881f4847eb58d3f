/*
 * Analytics event singleton named "create_group_from_select"; all instances compare equal to each
 * other and share one fixed hash, so equality does not depend on the name the constructor
 * receives.
 */
package app.ui6;

import events.AnalyticsEvent;

public final class CreateGroupFromSelect extends AnalyticsEvent {
    public static final CreateGroupFromSelect SELECT = new CreateGroupFromSelect("create_group_from_select");

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateGroupFromSelect)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -397967131;
    }

    public final String toString() {
        return "CreateGroupFromSelect";
    }

    public CreateGroupFromSelect(String str) {
        super(str);
    }
}
