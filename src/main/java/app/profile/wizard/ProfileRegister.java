/*
 * Defines the profile_register analytics event as the singleton INSTANCE. Every ProfileRegister
 * equals every other one by type alone, and all share the constant hash.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileRegister extends AnalyticsEvent {
    public static final ProfileRegister INSTANCE = new ProfileRegister("profile_register");

    public ProfileRegister(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileRegister;
    }

    @Override
    public int hashCode() {
        return 1293365231;
    }

    @Override
    public String toString() {
        return "ProfileRegister";
    }
}
