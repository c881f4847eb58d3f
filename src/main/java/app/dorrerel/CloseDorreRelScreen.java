package app.dorrerel;

import events.AnalyticsEvent;

public final class CloseDorreRelScreen extends AnalyticsEvent {
    public static final CloseDorreRelScreen CLOSE_BP = new CloseDorreRelScreen("close_bp");

    public CloseDorreRelScreen(String name) {
        super(name);
    }

    /**
     * Any two CloseDorreRelScreen instances compare equal, independent of the name passed in;
     * hashCode is fixed to match.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CloseDorreRelScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1062403858;
    }

    @Override
    public final String toString() {
        return "CloseDorreRelScreen";
    }
}
