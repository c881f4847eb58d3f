/*
 * Defines the profile_edit analytics event as INSTANCE. Equality checks only the type, so any
 * ProfileEdit matches any other one, and hashCode returns a constant.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileEdit extends AnalyticsEvent {
    public static final ProfileEdit INSTANCE = new ProfileEdit("profile_edit");

    public ProfileEdit(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileEdit;
    }

    @Override
    public int hashCode() {
        return -279513770;
    }

    @Override
    public String toString() {
        return "ProfileEdit";
    }
}
