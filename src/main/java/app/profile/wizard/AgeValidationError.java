/*
 * Defines one shared LegacyMigrator instance built with the key "onboarding_dob_underage", a null
 * map and 6. Equality checks only the type, so every AgeValidationError equals every other one and
 * all share one constant hash.
 */
package app.profile.wizard;

import java.util.Map;

import app.tasks.LegacyMigrator;

public final class AgeValidationError extends LegacyMigrator {

  public static final AgeValidationError ageValidationError = new AgeValidationError("onboarding_dob_underage", null, 6);

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AgeValidationError)) return false;
    return true;
  }

  public final int hashCode() {
    return -874338398;
  }

  public final String toString() {
    return "ProfileWizardV2AgeValidationFailed";
  }

  public AgeValidationError(String str, Map map, int i) {
    super(str, map, i);
  }
}
