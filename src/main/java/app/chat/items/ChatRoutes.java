/*
 * Builds two static e_2 wrappers once at class load: messageRoute around LazyItemContent.titleItem
 * and shareRoute around LazyItemContent.spacerItem, each with false and its own fixed key.
 */
package app.chat.items;

import b1.e_2;

public abstract class ChatRoutes {
    public static final e_2 messageRoute;
    public static final e_2 shareRoute;

    static {
        LazyItemContent messageItem = LazyItemContent.titleItem;
        messageRoute = new e_2(messageItem, false, 1883026276);
        LazyItemContent shareItem = LazyItemContent.spacerItem;
        shareRoute = new e_2(shareItem, false, -1489758478);
    }
}
