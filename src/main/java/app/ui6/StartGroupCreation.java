/*
 * Analytics event singleton named "start_group_creation"; every instance equals every other and
 * returns the same fixed hash, so equality ignores the name passed in.
 */
package app.ui6;

import events.AnalyticsEvent;

public final class StartGroupCreation extends AnalyticsEvent {
    public static final StartGroupCreation START = new StartGroupCreation("start_group_creation");

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartGroupCreation)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1719370336;
    }

    public final String toString() {
        return "StartGroupCreation";
    }

    public StartGroupCreation(String str) {
        super(str);
    }
}
