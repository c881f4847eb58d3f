/*
 * Defines the analytics screen "profile_background" as one shared INSTANCE; any two objects of
 * this class compare equal and share one fixed hash code, so equality never looks at the name
 * passed to the constructor.
 */
package app.profile.wizard2;

import analytics.Screen;

public final class ProfileWizardBackground extends Screen {
    public static final ProfileWizardBackground INSTANCE = new ProfileWizardBackground("profile_background");
    public ProfileWizardBackground(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProfileWizardBackground)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 34560752;
    }

    @Override
    public String toString() {
        return "ProfileWizardBackground";
    }
}
