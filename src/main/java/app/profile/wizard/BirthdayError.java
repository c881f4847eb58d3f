/*
 * Defines one shared LegacyMigrator instance built with "dob_error", a null map and 6. Equality
 * ignores the constructor arguments, so all BirthdayError objects are equal and return the same
 * constant hash.
 */
package app.profile.wizard;

import java.util.Map;

import app.tasks.LegacyMigrator;

public final class BirthdayError extends LegacyMigrator {

  public static final BirthdayError birthdayError = new BirthdayError("dob_error", null, 6);

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof BirthdayError)) return false;
    return true;
  }

  public final int hashCode() {
    return -1793045228;
  }

  public final String toString() {
    return "ProfileWizardBirthdayError";
  }

  public BirthdayError(String str, Map map, int i) {
    super(str, map, i);
  }
}
