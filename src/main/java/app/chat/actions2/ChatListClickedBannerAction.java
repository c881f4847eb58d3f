/*
 * Supplies one shared analytics event built with the name "chat_list_clicked_banner", passed
 * unchanged to the AnalyticsEvent constructor.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class ChatListClickedBannerAction extends AnalyticsEvent {
    public static final ChatListClickedBannerAction chatListClickedBanner = new ChatListClickedBannerAction("chat_list_clicked_banner");

    @Override // java.lang.Object
    public String toString() {
        return "ChatListClickedBannerAction";
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The constant hash fits the equals below, which ignores the name.
        return -1787630991;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every instance of this final class equals every other, and null is rejected by
        // instanceof.
        return (obj instanceof ChatListClickedBannerAction);
    }

    public ChatListClickedBannerAction(String name) {
        super(name);
    }
}
