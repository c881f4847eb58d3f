/*
 * Defines the avatar_selected analytics event, exposed as INSTANCE. Equality checks only the type,
 * so differently named ProfileAvatarSelected objects still compare equal and share the fixed hash.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileAvatarSelected extends AnalyticsEvent {
    public static final ProfileAvatarSelected INSTANCE = new ProfileAvatarSelected("avatar_selected");

    public ProfileAvatarSelected(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileAvatarSelected;
    }

    @Override
    public int hashCode() {
        return 18646880;
    }

    @Override
    public String toString() {
        return "ProfileAvatarSelected";
    }
}
