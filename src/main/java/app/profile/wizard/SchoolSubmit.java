/*
 * Defines the school_submit analytics event as INSTANCE. Any two SchoolSubmit objects are equal by
 * type alone, which matches their constant hashCode.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class SchoolSubmit extends AnalyticsEvent {
    public static final SchoolSubmit INSTANCE = new SchoolSubmit("school_submit");

    public SchoolSubmit(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof SchoolSubmit;
    }

    @Override
    public int hashCode() {
        return 886004489;
    }

    @Override
    public String toString() {
        return "SchoolSubmit";
    }
}
