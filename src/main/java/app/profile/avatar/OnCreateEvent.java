package app.profile.avatar;

import actions.AvatarAction;

/**
 * Single-instance avatar action; any OnCreateEvent is equal, and toString gives "OnCreate".
 */
public final class OnCreateEvent extends AvatarAction {

  public static final OnCreateEvent INSTANCE = new OnCreateEvent();

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return other instanceof OnCreateEvent;
    }
  }

  public OnCreateEvent() {
  }

  @Override
  public final int hashCode() {
    return -2115247939;
  }

  @Override
  public final String toString() {
    return "OnCreate";
  }
}
