/*
 * Defines the referral_open analytics event, shared through INSTANCE. Equality checks only the
 * type, so the name passed to the constructor never affects equals, and hashCode is fixed.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class OpenReferralCode extends AnalyticsEvent {
    public static final OpenReferralCode INSTANCE = new OpenReferralCode("referral_open");

    public OpenReferralCode(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof OpenReferralCode;
    }

    @Override
    public int hashCode() {
        return 307209841;
    }

    @Override
    public String toString() {
        return "OpenReferralCode";
    }
}
