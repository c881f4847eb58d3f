/*
 * Defines the profile_classmates analytics event as the singleton INSTANCE. Any two
 * ProfileClassmates objects are equal by type alone, which matches their constant hashCode.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileClassmates extends AnalyticsEvent {
    public static final ProfileClassmates INSTANCE = new ProfileClassmates("profile_classmates");

    public ProfileClassmates(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileClassmates;
    }

    @Override
    public int hashCode() {
        return -1024509470;
    }

    @Override
    public String toString() {
        return "ProfileClassmates";
    }
}
