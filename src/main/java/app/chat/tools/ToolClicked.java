/*
 * An analytics event with a shared DEFAULT instance named "tool_tap". The name is passed to
 * AnalyticsEvent, but equality, hashing and the text form ignore it.
 */
package app.chat.tools;

import events.AnalyticsEvent;

public final class ToolClicked extends AnalyticsEvent {


  public static final ToolClicked DEFAULT = new ToolClicked("tool_tap");


  public ToolClicked(String name) {
    super(name);
  }


  @Override
  public int hashCode() {
    return 1449569804;
  }


  @Override
  public String toString() {
    return "ToolClicked";
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // Any two instances are equal whatever their names, consistent with the fixed hash.
      return other instanceof ToolClicked;
    }
  }
}
