/*
 * Defines the referral_copy analytics event, shared through INSTANCE. equals matches any
 * CopyReferralCode whatever name it was built with, and the constant hashCode agrees with that.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class CopyReferralCode extends AnalyticsEvent {
    public static final CopyReferralCode INSTANCE = new CopyReferralCode("referral_copy");

    public CopyReferralCode(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof CopyReferralCode;
    }

    @Override
    public int hashCode() {
        return 432457500;
    }

    @Override
    public String toString() {
        return "CopyReferralCode";
    }
}
