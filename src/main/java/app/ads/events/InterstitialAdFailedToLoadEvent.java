/*
 * Defines the interstitial load-failure event and its shared instance
 * INTERSTITIAL_AD_FAILED_TO_LOAD, whose name, null parameter map and value 6 are handed to
 * LegacyMigrator.
 */
package app.ads.events;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class InterstitialAdFailedToLoadEvent extends LegacyMigrator {
    public static final InterstitialAdFailedToLoadEvent INTERSTITIAL_AD_FAILED_TO_LOAD = new InterstitialAdFailedToLoadEvent("interstitial_ad_failed_to_load", null, 6);

    public InterstitialAdFailedToLoadEvent(String name, Map params, int i) {
        super(name, params, i);
    }

    /**
     * Any InterstitialAdFailedToLoadEvent equals any other, whatever its constructor arguments, so
     * the hash code can be a single constant.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialAdFailedToLoadEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1941498781;
    }

    public final String toString() {
        return "InterstitialAdFailedToLoad";
    }
}
