/*
 * Defines the profile_message_click analytics event, shared through INSTANCE. equals checks only
 * the type, so every ProfileMessageClick is equal to every other one and all return one fixed
 * hash.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileMessageClick extends AnalyticsEvent {
    public static final ProfileMessageClick INSTANCE = new ProfileMessageClick("profile_message_click");

    public ProfileMessageClick(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileMessageClick;
    }

    @Override
    public int hashCode() {
        return -1530184435;
    }

    @Override
    public String toString() {
        return "ProfileMessageClick";
    }
}
