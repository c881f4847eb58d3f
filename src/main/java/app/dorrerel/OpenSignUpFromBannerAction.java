/*
 * Analytics event with a shared instance named "open_signup_from_bp_banner". Every instance equals
 * every other whatever its name, so hashCode returns one constant, and toString gives a fixed
 * label.
 */
package app.dorrerel;

import events.AnalyticsEvent;

public final class OpenSignUpFromBannerAction extends AnalyticsEvent {
    public static final OpenSignUpFromBannerAction OPEN_SIGNUP_FROM_BANNER = new OpenSignUpFromBannerAction("open_signup_from_bp_banner");

    public OpenSignUpFromBannerAction(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OpenSignUpFromBannerAction)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1208321809;
    }

    @Override
    public final String toString() {
        return "OpenSignUpFromBanner";
    }
}
