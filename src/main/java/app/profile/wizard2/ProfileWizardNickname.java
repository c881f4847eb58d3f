/*
 * Names the analytics screen "profile_nickname" through one shared INSTANCE, with class-based
 * equality and a constant hash.
 */
package app.profile.wizard2;

import analytics.Screen;

public final class ProfileWizardNickname extends Screen {
    public static final ProfileWizardNickname INSTANCE = new ProfileWizardNickname("profile_nickname");

    public ProfileWizardNickname(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the type decides equality, so two instances built with different names still match.
        if (!(o instanceof ProfileWizardNickname)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1210566992;
    }

    @Override
    public String toString() {
        return "ProfileWizardNickname";
    }
}
