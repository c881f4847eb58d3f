/*
 * Declares the interstitial-displayed event type with one shared instance,
 * INTERSTITIAL_AD_DISPLAYED, created from "interstitial_ad_displayed", a null parameter map and
 * the value 6.
 */
package app.ads.events;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class InterstitialAdDisplayedEvent extends LegacyMigrator {
    public static final InterstitialAdDisplayedEvent INTERSTITIAL_AD_DISPLAYED = new InterstitialAdDisplayedEvent("interstitial_ad_displayed", null, 6);

    public InterstitialAdDisplayedEvent(String name, Map params, int i) {
        super(name, params, i);
    }

    /**
     * Equality depends only on the runtime class, so every instance equals every other and hashes
     * to the same constant.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialAdDisplayedEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1628620996;
    }

    public final String toString() {
        return "InterstitialAdDisplayed";
    }
}
