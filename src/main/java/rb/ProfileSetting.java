/*
 * Defines one Screen, PROFILE, whose value "profile" goes to the Screen constructor; toString
 * reports it as "Profile".
 */
package rb;

import analytics.Screen;

public final class ProfileSetting extends Screen {
    public static final ProfileSetting PROFILE = new ProfileSetting("profile");

    /**
     * Any two instances are equal, whatever value each was built with, which keeps equals in line
     * with the constant hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileSetting)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -427019450;
    }

    @Override
    public final String toString() {
        return "Profile";
    }

    public ProfileSetting(String value) {
        super(value);
    }
}
