/*
 * Defines the referral_code Screen, shared through INSTANCE. Equality checks only the type, and
 * hashCode is a constant. toString returns ReferralCode, without the Screen suffix.
 */
package app.profile.wizard;

import analytics.Screen;

public final class ReferralCodeScreen extends Screen {
    public static final ReferralCodeScreen INSTANCE = new ReferralCodeScreen("referral_code");

    public ReferralCodeScreen(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ReferralCodeScreen;
    }

    @Override
    public int hashCode() {
        return 805814663;
    }

    @Override
    public String toString() {
        return "ReferralCode";
    }
}
