/*
 * Defines onboarding_free_text_error as a LegacyMigrator subtype. INSTANCE passes a null map and
 * the int 6 straight to the superclass constructor. Equality checks only the type, with a fixed
 * hash. toString returns ProfileWizardV2UserDescriptionError.
 */
package app.profile.wizard;

import java.util.Map;

import app.tasks.LegacyMigrator;

public final class ProfileWizardUserDescriptionError extends LegacyMigrator {
    public static final ProfileWizardUserDescriptionError INSTANCE = new ProfileWizardUserDescriptionError("onboarding_free_text_error", null, 6);

    public ProfileWizardUserDescriptionError(String str, Map map, int i) {
        super(str, map, i);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileWizardUserDescriptionError;
    }

    @Override
    public int hashCode() {
        return 1464435850;
    }

    @Override
    public String toString() {
        return "ProfileWizardV2UserDescriptionError";
    }
}
