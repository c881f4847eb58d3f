/*
 * Singleton tab value. toString gives "Characters", hashCode is a fixed constant, and equals
 * accepts any CharactersTab but rejects null, so even instances made through the public
 * constructor compare equal.
 */
package app.navigation.bottomsheet;

import app.navigation.BottomTab;

public final class CharactersTab extends BottomTab {
    public static final CharactersTab INSTANCE = new CharactersTab();

    public CharactersTab() {
    }

    public String toString() {
        return "Characters";
    }

    public int hashCode() {
        return 704179028;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CharactersTab)) {
            return false;
        }
        return true;
    }
}
