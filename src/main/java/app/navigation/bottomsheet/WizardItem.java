/*
 * Singleton ComposeHelpers value. toString gives "Wizard", hashCode is constant, and equals is
 * true for any WizardItem, so instances from the public constructor equal INSTANCE.
 */
package app.navigation.bottomsheet;

import app.ui.compose4.ComposeHelpers;

public final class WizardItem extends ComposeHelpers {
    public static final WizardItem INSTANCE = new WizardItem();

    public WizardItem() {
    }

    public String toString() {
        return "Wizard";
    }

    public int hashCode() {
        return 425059715;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WizardItem)) {
            return false;
        }
        return true;
    }
}
