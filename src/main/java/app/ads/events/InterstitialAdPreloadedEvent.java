/*
 * Declares the interstitial-preloaded event type and its shared instance
 * INTERSTITIAL_AD_PRELOADED, constructed from "interstitial_ad_preloaded", a null parameter map
 * and 6 passed to LegacyMigrator.
 */
package app.ads.events;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class InterstitialAdPreloadedEvent extends LegacyMigrator {
    public static final InterstitialAdPreloadedEvent INTERSTITIAL_AD_PRELOADED = new InterstitialAdPreloadedEvent("interstitial_ad_preloaded", null, 6);

    public InterstitialAdPreloadedEvent(String name, Map params, int i) {
        super(name, params, i);
    }

    /**
     * Equality checks only the class, so all instances are equal and consistent with the constant
     * hashCode below.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterstitialAdPreloadedEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1305237187;
    }

    public final String toString() {
        return "InterstitialAdPreloaded";
    }
}
