/*
 * Defines the referral_share analytics event, shared through INSTANCE. equals checks only the
 * type, so the constructor name never matters, and every instance returns the same hash.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class ShareReferralCode extends AnalyticsEvent {
    public static final ShareReferralCode INSTANCE = new ShareReferralCode("referral_share");

    public ShareReferralCode(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ShareReferralCode;
    }

    @Override
    public int hashCode() {
        return -101774228;
    }

    @Override
    public String toString() {
        return "ShareReferralCode";
    }
}
