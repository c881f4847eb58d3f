/*
 * Supplies one shared Screen built with the name "chat_list_upsell_banner"; toString gives the
 * class name rather than that screen name.
 */
package app.chat.actions2;

import analytics.Screen;

public final class ChatListUpperSellBannerScreen extends Screen {
    public static final ChatListUpperSellBannerScreen chatListUpsellBanner = new ChatListUpperSellBannerScreen("chat_list_upsell_banner");

    @Override // java.lang.Object
    public String toString() {
        return "ChatListUpperSellBannerScreen";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1902333420;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so instances made with other names still match and share the
        // fixed hash.
        return (obj instanceof ChatListUpperSellBannerScreen);
    }

    public ChatListUpperSellBannerScreen(String screenName) {
        super(screenName);
    }
}
