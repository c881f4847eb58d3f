/*
 * Defines the generate_avatar_close analytics event, shared through INSTANCE. equals accepts any
 * ProfileAvatarClosed whatever name it holds, and hashCode returns one constant to stay
 * consistent.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileAvatarClosed extends AnalyticsEvent {
    public static final ProfileAvatarClosed INSTANCE = new ProfileAvatarClosed("generate_avatar_close");

    public ProfileAvatarClosed(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileAvatarClosed;
    }

    @Override
    public int hashCode() {
        return -1595612303;
    }

    @Override
    public String toString() {
        return "ProfileAvatarClosed";
    }
}
