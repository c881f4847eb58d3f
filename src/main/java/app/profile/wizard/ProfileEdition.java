/*
 * Defines a Screen also named profile_edit, exposed as INSTANCE. It never equals the ProfileEdit
 * event, because equals checks for the ProfileEdition type alone.
 */
package app.profile.wizard;

import analytics.Screen;

public final class ProfileEdition extends Screen {
    public static final ProfileEdition INSTANCE = new ProfileEdition("profile_edit");

    public ProfileEdition(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileEdition;
    }

    @Override
    public int hashCode() {
        return 946969330;
    }

    @Override
    public String toString() {
        return "ProfileEdition";
    }
}
