/*
 * The analytics screen of the username step, with class-wide equality, so any instance equals
 * INSTANCE.
 */
package app.profile.wizard2;

import analytics.Screen;

/**
 * Analytics screen reported as "profile_username".
 */
public final class ProfileWizardUsername extends Screen {
    public static final ProfileWizardUsername INSTANCE = new ProfileWizardUsername("profile_username");

    public ProfileWizardUsername(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, regardless of the name passed in.
        return this == o || o instanceof ProfileWizardUsername;
    }

    @Override
    public int hashCode() {
        // Hashing the class name gives every instance the same hash, which keeps hashCode
        // consistent with the class-wide equals.
        return ProfileWizardUsername.class.getName().hashCode();
    }

    @Override
    public String toString() {
        // toString returns the class name, not the screen name passed in.
        return "ProfileWizardUsername";
    }
}
