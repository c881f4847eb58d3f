/*
 * Singleton ComposeHelpers value. toString gives "SchoolMates", hashCode is constant, and equals
 * is true for any SchoolMatesItem, so separately created instances still match INSTANCE.
 */
package app.navigation.bottomsheet;

import app.ui.compose4.ComposeHelpers;

public final class SchoolMatesItem extends ComposeHelpers {
    public static final SchoolMatesItem INSTANCE = new SchoolMatesItem();

    public SchoolMatesItem() {
    }

    public String toString() {
        return "SchoolMates";
    }

    public int hashCode() {
        return -1062189598;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SchoolMatesItem)) {
            return false;
        }
        return true;
    }
}
