/*
 * Defines the analytics screen "profile_intro" as a shared INSTANCE.
 */
package app.profile.wizard2;

import analytics.Screen;

public final class ProfileWizardStart extends Screen {
    public static final ProfileWizardStart INSTANCE = new ProfileWizardStart("profile_intro");

    public ProfileWizardStart(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality ignores the screen name; any ProfileWizardStart matches, which is consistent
        // with the fixed hash below.
        if (!(o instanceof ProfileWizardStart)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -673993376;
    }

    @Override
    public String toString() {
        return "ProfileWizardStart";
    }
}
