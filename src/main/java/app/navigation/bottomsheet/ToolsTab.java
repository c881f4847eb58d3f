/*
 * Singleton tab value. toString gives "Tools", hashCode never changes, and equals holds for every
 * ToolsTab, so all instances match and null does not.
 */
package app.navigation.bottomsheet;

import app.navigation.BottomTab;

public final class ToolsTab extends BottomTab {
    public static final ToolsTab INSTANCE = new ToolsTab();

    public ToolsTab() {
    }

    public String toString() {
        return "Tools";
    }

    public int hashCode() {
        return -1382342991;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToolsTab)) {
            return false;
        }
        return true;
    }
}
