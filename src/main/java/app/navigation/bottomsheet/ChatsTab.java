/*
 * Singleton tab value. toString gives "Chats", hashCode never varies, and equals holds for every
 * ChatsTab, so separately constructed instances still match; null never does.
 */
package app.navigation.bottomsheet;

import app.navigation.BottomTab;

public final class ChatsTab extends BottomTab {
    public static final ChatsTab INSTANCE = new ChatsTab();

    public ChatsTab() {
    }

    public String toString() {
        return "Chats";
    }

    public int hashCode() {
        return -1398264591;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatsTab)) {
            return false;
        }
        return true;
    }
}
