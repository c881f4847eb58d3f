package app.dorrerel;

import analytics.Screen;

public final class DorreRelScreen extends Screen {
    public static final DorreRelScreen BESTIE_POINTS = new DorreRelScreen("bp");

    public DorreRelScreen(String name) {
        super(name);
    }

    /**
     * Every DorreRelScreen instance equals every other, regardless of name, so hashCode
     * returns one constant to stay consistent.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof DorreRelScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1663699608;
    }

    @Override
    public final String toString() {
        return "DorreRelScreen";
    }
}
