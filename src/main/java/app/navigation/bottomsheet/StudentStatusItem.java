/*
 * Singleton ComposeHelpers value. toString gives "StudentStatus", hashCode is fixed, and equals is
 * true for any StudentStatusItem, so instances built through the public constructor still equal
 * INSTANCE.
 */
package app.navigation.bottomsheet;

import app.ui.compose4.ComposeHelpers;

public final class StudentStatusItem extends ComposeHelpers {
    public static final StudentStatusItem INSTANCE = new StudentStatusItem();

    public StudentStatusItem() {
    }

    public String toString() {
        return "StudentStatus";
    }

    public int hashCode() {
        return -449119499;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StudentStatusItem)) {
            return false;
        }
        return true;
    }
}
