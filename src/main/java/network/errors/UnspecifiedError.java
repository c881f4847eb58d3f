/*
 * Offers one shared NamedValue carrying the message "Unspecified api error". Equality ignores the
 * name given, so every UnspecifiedError instance equals the others and hashes to a single
 * constant.
 */
package network.errors;

import app.ai.tools.NamedValue;

public final class UnspecifiedError extends NamedValue {
  public static final UnspecifiedError unspecified = new UnspecifiedError("Unspecified api error");

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UnspecifiedError)) return false;
    return true;
  }

  public final int hashCode() {
    return -1853439962;
  }

  public final String toString() {
    return "UnspecifiedError";
  }

  public UnspecifiedError(String display_name) {
    super(display_name);
  }
}
