/*
 * An analytics event with a shared DEFAULT instance named "tool_new". The name is passed to
 * AnalyticsEvent, but equality, hashing and the text form ignore it.
 */
package app.chat.tools;

import events.AnalyticsEvent;

public final class DynamicToolNewClicked extends AnalyticsEvent {


  public static final DynamicToolNewClicked DEFAULT = new DynamicToolNewClicked("tool_new");


  public DynamicToolNewClicked(String name) {
    super(name);
  }


  @Override
  public int hashCode() {
    return 967339675;
  }


  @Override
  public String toString() {
    return "DynamicToolNewClicked";
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // Any two instances are equal whatever their names, which matches the fixed hash code above.
      return other instanceof DynamicToolNewClicked;
    }
  }
}
