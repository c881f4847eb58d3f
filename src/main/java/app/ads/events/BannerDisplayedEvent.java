/*
 * Defines the banner-displayed event type with one shared instance, BANNER_DISPLAYED, whose name
 * "banner_displayed", null parameter map and value 6 go to the LegacyMigrator constructor.
 */
package app.ads.events;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class BannerDisplayedEvent extends LegacyMigrator {
    public static final BannerDisplayedEvent BANNER_DISPLAYED = new BannerDisplayedEvent("banner_displayed", null, 6);

    public BannerDisplayedEvent(String name, Map params, int i) {
        super(name, params, i);
    }

    /**
     * Only the class is compared, never the name or params, so all instances are equal and share
     * the hash below.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerDisplayedEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1505920225;
    }

    public final String toString() {
        return "BannerDisplayed";
    }
}
