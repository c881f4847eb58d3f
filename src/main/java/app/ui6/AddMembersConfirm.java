/*
 * Analytics event singleton named "add_members_confirm"; every instance equals every other and
 * hashes to one fixed constant, so equality ignores the name given to the constructor.
 */
package app.ui6;

import events.AnalyticsEvent;

public final class AddMembersConfirm extends AnalyticsEvent {
    public static final AddMembersConfirm CONFIRM = new AddMembersConfirm("add_members_confirm");

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddMembersConfirm)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 52972740;
    }

    public final String toString() {
        return "AddMembersConfirm";
    }

    public AddMembersConfirm(String str) {
        super(str);
    }
}
