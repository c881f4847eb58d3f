/*
 * Describes the analytics screen "profile_picture" as a singleton whose equality and hash depend
 * only on its class.
 */
package app.profile.wizard2;

import analytics.Screen;

public final class ProfileWizardPicture extends Screen {
    public static final ProfileWizardPicture INSTANCE = new ProfileWizardPicture("profile_picture");
    public ProfileWizardPicture(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The name given to the constructor plays no part here, so any ProfileWizardPicture equals
        // INSTANCE.
        if (!(o instanceof ProfileWizardPicture)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -2143093124;
    }

    @Override
    public String toString() {
        return "ProfileWizardPicture";
    }
}
