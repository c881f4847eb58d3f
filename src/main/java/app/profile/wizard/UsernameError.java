/*
 * Defines one shared LegacyMigrator instance built with "username_error", a null map and 6.
 * Equality ignores the constructor arguments, so all UsernameError objects are equal and return
 * the same constant hash.
 */
package app.profile.wizard;

import java.util.Map;

import app.tasks.LegacyMigrator;

public final class UsernameError extends LegacyMigrator {

  public static final UsernameError usernameError = new UsernameError("username_error", null, 6);

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UsernameError)) return false;
    return true;
  }

  public final int hashCode() {
    return -1204079013;
  }

  public final String toString() {
    return "ProfileWizardUsernameError";
  }

  public UsernameError(String str, Map map, int i) {
    super(str, map, i);
  }
}
