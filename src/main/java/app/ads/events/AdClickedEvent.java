/*
 * Declares an ad event type whose single shared instance, AD_CLICKED, passes the name
 * "ad_clicked", a null parameter map and 6 to LegacyMigrator.
 */
package app.ads.events;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class AdClickedEvent extends LegacyMigrator {
    public static final AdClickedEvent AD_CLICKED = new AdClickedEvent("ad_clicked", null, 6);

    public AdClickedEvent(String name, Map params, int i) {
        super(name, params, i);
    }

    /**
     * Equality ignores name and params, so any two AdClickedEvent objects are equal, which matches
     * the constant hash code below.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdClickedEvent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 2114689550;
    }

    public final String toString() {
        return "AdClicked";
    }
}
