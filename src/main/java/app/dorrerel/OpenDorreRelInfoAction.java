package app.dorrerel;

import events.AnalyticsEvent;

public final class OpenDorreRelInfoAction extends AnalyticsEvent {
    public static final OpenDorreRelInfoAction OPEN_BP_INFO = new OpenDorreRelInfoAction("open_bp_info");

    public OpenDorreRelInfoAction(String name) {
        super(name);
    }

    /**
     * All OpenDorreRelInfoAction instances compare equal, even when built with different
     * names; hashCode stays constant to match.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OpenDorreRelInfoAction)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 273239227;
    }

    @Override
    public final String toString() {
        return "OpenInfoForDorreRel";
    }
}
