/*
 * Defines the username_copy analytics event as the singleton INSTANCE. Every UsernameCopy equals
 * every other one by type alone, and all share a constant hash.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class UsernameCopy extends AnalyticsEvent {
    public static final UsernameCopy INSTANCE = new UsernameCopy("username_copy");

    public UsernameCopy(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof UsernameCopy;
    }

    @Override
    public int hashCode() {
        return -266892344;
    }

    @Override
    public String toString() {
        return "UsernameCopy";
    }
}
