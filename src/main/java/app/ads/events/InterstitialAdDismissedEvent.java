/*
 * Declares the interstitial-dismissed event type; its shared instance INTERSTITIAL_AD_DISMISSED
 * passes "interstitial_ad_dismissed", a null parameter map and 6 up to LegacyMigrator.
 */
package app.ads.events;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class InterstitialAdDismissedEvent extends LegacyMigrator {
    public static final InterstitialAdDismissedEvent INTERSTITIAL_AD_DISMISSED = new InterstitialAdDismissedEvent("interstitial_ad_dismissed", null, 6);

    public InterstitialAdDismissedEvent(String name, Map params, int i) {
        super(name, params, i);
    }

    /**
     * Instances compare equal whenever both are InterstitialAdDismissedEvent, even if built with
     * different names or params.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialAdDismissedEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1716748540;
    }

    /**
     * The label is constant and does not reflect the stored name.
     */
    public final String toString() {
        return "InterstitialAdDismissed";
    }
}
