/*
 * Defines the profile_create analytics event, shared through INSTANCE. equals checks only the
 * type, so every ProfileCreate matches every other one and all share one hash.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileCreate extends AnalyticsEvent {
    public static final ProfileCreate INSTANCE = new ProfileCreate("profile_create");

    public ProfileCreate(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileCreate;
    }

    @Override
    public int hashCode() {
        return 1925743944;
    }

    @Override
    public String toString() {
        return "ProfileCreate";
    }
}
