/*
 * Defines the generate_avatar Screen, shared through INSTANCE. equals accepts any
 * ProfileWizardAvatar whatever name it carries, and the constant hashCode stays consistent with
 * that.
 */
package app.profile.wizard;

import analytics.Screen;

public final class ProfileWizardAvatar extends Screen {
    public static final ProfileWizardAvatar INSTANCE = new ProfileWizardAvatar("generate_avatar");

    public ProfileWizardAvatar(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileWizardAvatar;
    }

    @Override
    public int hashCode() {
        return -1826786832;
    }

    @Override
    public String toString() {
        return "ProfileWizardAvatar";
    }
}
