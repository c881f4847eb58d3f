/*
 * Singleton ComposeHelpers value. toString gives "Referral", hashCode is constant, and equals
 * holds for any ReferralItem, so instances from the public constructor equal INSTANCE.
 */
package app.navigation.bottomsheet;

import app.ui.compose4.ComposeHelpers;

public final class ReferralItem extends ComposeHelpers {
    public static final ReferralItem INSTANCE = new ReferralItem();

    public ReferralItem() {
    }

    public String toString() {
        return "Referral";
    }

    public int hashCode() {
        return 512456117;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReferralItem)) {
            return false;
        }
        return true;
    }
}
