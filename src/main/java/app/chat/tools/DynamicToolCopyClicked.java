/*
 * An analytics event with a shared DEFAULT instance named "tool_response_copy". The name is passed
 * to AnalyticsEvent, but equality, hashing and the text form do not depend on it.
 */
package app.chat.tools;

import events.AnalyticsEvent;

public final class DynamicToolCopyClicked extends AnalyticsEvent {

  public static final DynamicToolCopyClicked DEFAULT = new DynamicToolCopyClicked("tool_response_copy");

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // Any two instances are equal, whatever their names, which matches the fixed hash code.
      return other instanceof DynamicToolCopyClicked;
    }
  }


  public DynamicToolCopyClicked(String name) {
    super(name);
  }


  @Override
  public int hashCode() {
    return -2002739906;
  }


  @Override
  public String toString() {
    return "DynamicToolCopyClicked";
  }
}
