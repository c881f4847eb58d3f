/*
 * An analytics Screen, not an event, with a shared DEFAULT instance named "tool_response". The
 * name goes to Screen, and equality ignores it.
 */
package app.chat.tools;

import analytics.Screen;

public final class DynamicToolsResult extends Screen {


  public static final DynamicToolsResult DEFAULT = new DynamicToolsResult("tool_response");


  public DynamicToolsResult(String name) {
    super(name);
  }


  @Override
  public int hashCode() {
    return 1622229724;
  }


  @Override
  public String toString() {
    return "DynamicToolsResult";
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // Any two instances are equal whatever their names, consistent with the fixed hash.
      return other instanceof DynamicToolsResult;
    }
  }
}
