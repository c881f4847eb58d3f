/*
 * Defines the profile_add_school analytics event as the singleton INSTANCE. Every ProfileAddSchool
 * equals every other one regardless of its name, and all share a constant hash.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileAddSchool extends AnalyticsEvent {
    public static final ProfileAddSchool INSTANCE = new ProfileAddSchool("profile_add_school");

    public ProfileAddSchool(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileAddSchool;
    }

    @Override
    public int hashCode() {
        return 1346251689;
    }

    @Override
    public String toString() {
        return "ProfileAddSchool";
    }
}
