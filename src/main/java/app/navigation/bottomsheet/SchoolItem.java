/*
 * Singleton ComposeHelpers value. toString gives "School", hashCode is a fixed number, and equals
 * accepts every SchoolItem, so all instances compare equal and null never does.
 */
package app.navigation.bottomsheet;

import app.ui.compose4.ComposeHelpers;

public final class SchoolItem extends ComposeHelpers {
    public static final SchoolItem INSTANCE = new SchoolItem();

    public SchoolItem() {
    }

    public String toString() {
        return "School";
    }

    public int hashCode() {
        return 304479116;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SchoolItem)) {
            return false;
        }
        return true;
    }
}
