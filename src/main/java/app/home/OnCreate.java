/*
 * Event carrying whether notifications are enabled. Equality, hash and text depend only on that
 * flag, so two instances with the same flag are equal and hash alike.
 */
package app.home;

public final class OnCreate extends ViewEvent {
  public final boolean notificationsEnabled;

  public OnCreate(boolean notificationsEnabled) {
    this.notificationsEnabled = notificationsEnabled;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(this.notificationsEnabled);
  }

  @Override
  public final String toString() {
    return "OnCreate(notificationsEnabled=" + this.notificationsEnabled + ")";
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof OnCreate)) {
      return false;
    } else {
      OnCreate onCreate = (OnCreate) other;
      return this.notificationsEnabled == onCreate.notificationsEnabled;
    }
  }
}
