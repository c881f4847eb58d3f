/*
 * Defines one shared LegacyMigrator instance built with "school_error", a null map and 6. Equality
 * ignores the constructor arguments, so all SchoolError objects are equal and return the same
 * constant hash.
 */
package app.profile.wizard;

import java.util.Map;

import app.tasks.LegacyMigrator;

public final class SchoolError extends LegacyMigrator {

  public static final SchoolError schoolError = new SchoolError("school_error", null, 6);

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SchoolError)) return false;
    return true;
  }

  public final int hashCode() {
    return 2141365437;
  }

  public final String toString() {
    return "ProfileWizardSchoolError";
  }

  public SchoolError(String str, Map map, int i) {
    super(str, map, i);
  }
}
