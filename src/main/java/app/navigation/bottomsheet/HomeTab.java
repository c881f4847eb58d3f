/*
 * Singleton tab value. toString gives "Home", hashCode is constant, and equals is true for any
 * HomeTab instance, so instances from the public constructor equal INSTANCE.
 */
package app.navigation.bottomsheet;

import app.navigation.BottomTab;

public final class HomeTab extends BottomTab {
    public static final HomeTab INSTANCE = new HomeTab();

    public HomeTab() {
    }

    public String toString() {
        return "Home";
    }

    public int hashCode() {
        return -1014780599;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeTab)) {
            return false;
        }
        return true;
    }
}
