/*
 * Declares the banner load-failure event type and its shared instance BANNER_FAILED_TO_LOAD,
 * constructed with "banner_failed_to_load", a null parameter map and 6 for LegacyMigrator.
 */
package app.ads.events;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class BannerFailedToLoadEvent extends LegacyMigrator {
    public static final BannerFailedToLoadEvent BANNER_FAILED_TO_LOAD = new BannerFailedToLoadEvent("banner_failed_to_load", null, 6);

    public BannerFailedToLoadEvent(String name, Map params, int i) {
        super(name, params, i);
    }

    /**
     * Any two instances are equal regardless of constructor arguments, keeping equals consistent
     * with the fixed hashCode.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerFailedToLoadEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1579998816;
    }

    /**
     * Returns a fixed label rather than the name given to the constructor.
     */
    public final String toString() {
        return "BannerFailedToLoad";
    }
}
