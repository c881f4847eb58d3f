/*
 * Analytics event singleton named "member_selected"; all instances compare equal and share one
 * fixed hash, so the constructor's name plays no part in equality.
 */
package app.ui6;

import events.AnalyticsEvent;

public final class MemberSelected extends AnalyticsEvent {
    public static final MemberSelected SELECTED = new MemberSelected("member_selected");

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberSelected)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1834523015;
    }

    public final String toString() {
        return "MemberSelected";
    }

    public MemberSelected(String str) {
        super(str);
    }
}
