/*
 * Singleton tab value. toString gives "Friends", hashCode is one fixed number, and equals treats
 * every FriendsTab as equal while rejecting null and other types.
 */
package app.navigation.bottomsheet;

import app.navigation.BottomTab;

public final class FriendsTab extends BottomTab {
    public static final FriendsTab INSTANCE = new FriendsTab();

    public FriendsTab() {
    }

    public String toString() {
        return "Friends";
    }

    public int hashCode() {
        return -746733333;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FriendsTab)) {
            return false;
        }
        return true;
    }
}
