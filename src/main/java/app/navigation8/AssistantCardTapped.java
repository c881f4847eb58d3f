/*
 * A single analytics event named "home_assistant_card_tap". Any two instances are equal and share
 * one fixed hash, and toString returns a fixed label that differs from the event name.
 */
package app.navigation8;

import events.AnalyticsEvent;

public final class AssistantCardTapped extends AnalyticsEvent {
    public static final AssistantCardTapped ASSISTANT_CARD_TAP = new AssistantCardTapped("home_assistant_card_tap");

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssistantCardTapped)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1388533344;
    }

    public final String toString() {
        return "OnNewChatWithAssistantClicked";
    }

    public AssistantCardTapped(String name) {
        super(name);
    }
}
