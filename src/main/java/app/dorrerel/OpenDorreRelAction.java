package app.dorrerel;

import events.AnalyticsEvent;

public final class OpenDorreRelAction extends AnalyticsEvent {
    public static final OpenDorreRelAction OPEN_BP = new OpenDorreRelAction("open_bp");

    public OpenDorreRelAction(String name) {
        super(name);
    }

    /**
     * Any two OpenDorreRelAction instances are equal irrespective of name, and hashCode is a
     * matching constant.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OpenDorreRelAction)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1550247122;
    }

    @Override
    public final String toString() {
        return "OpenDorreRelScreen";
    }
}
