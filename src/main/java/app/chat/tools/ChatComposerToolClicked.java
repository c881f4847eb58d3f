/*
 * An analytics event with a shared DEFAULT instance named "chat_composer_tool_tap". The name is
 * passed to AnalyticsEvent, but equality, hashing and the text form do not depend on it.
 */
package app.chat.tools;

import events.AnalyticsEvent;

public final class ChatComposerToolClicked extends AnalyticsEvent {

  public static final ChatComposerToolClicked DEFAULT = new ChatComposerToolClicked("chat_composer_tool_tap");

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // Any two instances are equal, whatever name they were built with, which matches the fixed
      // hash code below.
      return other instanceof ChatComposerToolClicked;
    }
  }


  public ChatComposerToolClicked(String name) {
    super(name);
  }


  @Override
  public int hashCode() {
    return -1212701996;
  }


  @Override
  public String toString() {
    return "ChatComposerToolClicked";
  }
}
