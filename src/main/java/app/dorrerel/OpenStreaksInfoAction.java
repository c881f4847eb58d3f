/*
 * Analytics event with a shared instance named "open_streaks_info". All instances compare equal
 * regardless of name, with a constant hash code, and toString gives a fixed label.
 */
package app.dorrerel;

import events.AnalyticsEvent;

public final class OpenStreaksInfoAction extends AnalyticsEvent {
    public static final OpenStreaksInfoAction OPEN_STREAKS_INFO = new OpenStreaksInfoAction("open_streaks_info");

    public OpenStreaksInfoAction(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OpenStreaksInfoAction)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1767908349;
    }

    @Override
    public final String toString() {
        return "OpenInfoForStreaks";
    }
}
