/*
 * An analytics event with a shared DEFAULT instance named "tool_response_share". The name is
 * passed to AnalyticsEvent, but equality, hashing and the text form ignore it.
 */
package app.chat.tools;

import events.AnalyticsEvent;

public final class DynamicToolShareClicked extends AnalyticsEvent {


  public static final DynamicToolShareClicked DEFAULT = new DynamicToolShareClicked("tool_response_share");


  public DynamicToolShareClicked(String name) {
    super(name);
  }


  @Override
  public int hashCode() {
    return -292039044;
  }


  @Override
  public String toString() {
    return "DynamicToolShareClicked";
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // Any two instances are equal whatever their names, which matches the fixed hash code above.
      return other instanceof DynamicToolShareClicked;
    }
  }
}
