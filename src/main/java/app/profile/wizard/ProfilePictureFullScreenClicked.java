/*
 * Defines the profile_picture_full_screen analytics event, shared through INSTANCE. Equality
 * checks only the type, ignoring the name passed to the constructor, and hashCode is a constant
 * that stays consistent with that.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ProfilePictureFullScreenClicked extends AnalyticsEvent {
    public static final ProfilePictureFullScreenClicked INSTANCE = new ProfilePictureFullScreenClicked("profile_picture_full_screen");

    public ProfilePictureFullScreenClicked(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfilePictureFullScreenClicked;
    }

    @Override
    public int hashCode() {
        return -1267012678;
    }

    @Override
    public String toString() {
        return "ProfilePictureFullScreenClicked";
    }
}
