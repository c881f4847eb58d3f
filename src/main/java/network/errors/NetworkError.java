/*
 * Offers one shared NamedValue carrying the message "Not connected to the internet". Equality
 * ignores that name, so all NetworkError instances are equal and hash to one constant.
 */
package network.errors;

import app.ai.tools.NamedValue;

public final class NetworkError extends NamedValue {
  public static final NetworkError notConnected = new NetworkError("Not connected to the internet");

  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof NetworkError)) return false;
    return true;
  }

  public final int hashCode() {
    return -1025341937;
  }

  public final String toString() {
    return "NetworkError";
  }

  public NetworkError(String display_name) {
    super(display_name);
  }
}
