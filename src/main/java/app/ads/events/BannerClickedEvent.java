/*
 * Defines the banner-click event type and its shared instance BANNER_CLICKED, built from
 * "banner_clicked", a null parameter map and the value 6 handed to LegacyMigrator.
 */
package app.ads.events;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class BannerClickedEvent extends LegacyMigrator {
    public static final BannerClickedEvent BANNER_CLICKED = new BannerClickedEvent("banner_clicked", null, 6);

    public BannerClickedEvent(String name, Map params, int i) {
        super(name, params, i);
    }

    /**
     * Every BannerClickedEvent equals every other, whatever it was constructed with, so hashCode
     * can return one fixed value.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerClickedEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1265403365;
    }

    public final String toString() {
        return "BannerClicked";
    }
}
