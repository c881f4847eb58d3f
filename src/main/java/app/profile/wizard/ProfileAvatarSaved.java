/*
 * Defines the generate_avatar_save analytics event, shared through INSTANCE. equals accepts any
 * ProfileAvatarSaved whatever name it holds, and hashCode returns one constant to stay consistent.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfileAvatarSaved extends AnalyticsEvent {
    public static final ProfileAvatarSaved INSTANCE = new ProfileAvatarSaved("generate_avatar_save");

    public ProfileAvatarSaved(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileAvatarSaved;
    }

    @Override
    public int hashCode() {
        return -1283942430;
    }

    @Override
    public String toString() {
        return "ProfileAvatarSaved";
    }
}
