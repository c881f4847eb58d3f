/*
 * Defines intents_error as a LegacyMigrator subtype, passing a null map and the int 6 to the
 * superclass constructor. Equality checks only the type, and hashCode is a constant. toString
 * returns ProfileWizardV2IntentsError.
 */
package app.profile.wizard;

import java.util.Map;

import app.tasks.LegacyMigrator;

public final class ProfileWizardIntentsError extends LegacyMigrator {
    public static final ProfileWizardIntentsError INSTANCE = new ProfileWizardIntentsError("intents_error", null, 6);

    public ProfileWizardIntentsError(String str, Map map, int i) {
        super(str, map, i);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileWizardIntentsError;
    }

    @Override
    public int hashCode() {
        return 1324463396;
    }

    @Override
    public String toString() {
        return "ProfileWizardV2IntentsError";
    }
}
