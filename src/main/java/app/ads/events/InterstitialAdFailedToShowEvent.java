/*
 * Defines the interstitial show-failure event and its shared instance
 * INTERSTITIAL_AD_FAILED_TO_SHOW, built from "interstitial_ad_failed_to_show", a null parameter
 * map and the value 6 for LegacyMigrator.
 */
package app.ads.events;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class InterstitialAdFailedToShowEvent extends LegacyMigrator {
    public static final InterstitialAdFailedToShowEvent INTERSTITIAL_AD_FAILED_TO_SHOW = new InterstitialAdFailedToShowEvent("interstitial_ad_failed_to_show", null, 6);

    public InterstitialAdFailedToShowEvent(String name, Map params, int i) {
        super(name, params, i);
    }

    /**
     * Constructor arguments play no part in equality; every instance of this class is equal to
     * every other, matching the fixed hash.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialAdFailedToShowEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1941296518;
    }

    public final String toString() {
        return "InterstitialAdFailedToShow";
    }
}
