/*
 * Defines one shared LegacyMigrator instance built with "nickname_error", a null map and 6.
 * Equality ignores the constructor arguments, so all NicknameError objects are equal and return
 * the same constant hash.
 */
package app.profile.wizard;

import java.util.Map;

import app.tasks.LegacyMigrator;

public final class NicknameError extends LegacyMigrator {

  public static final NicknameError nicknameError = new NicknameError("nickname_error", null, 6);

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof NicknameError)) return false;
    return true;
  }

  public final int hashCode() {
    return 233444803;
  }

  public final String toString() {
    return "ProfileWizardNicknameError";
  }

  public NicknameError(String str, Map map, int i) {
    super(str, map, i);
  }
}
