/*
 * Defines the analytics event named skip_school_popup, shared through INSTANCE. Because equals
 * checks only the type, every DismissSkipSchoolPopup is equal to every other one and returns the
 * same fixed hash.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class DismissSkipSchoolPopup extends AnalyticsEvent {
    public static final DismissSkipSchoolPopup INSTANCE = new DismissSkipSchoolPopup("skip_school_popup");

    public DismissSkipSchoolPopup(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof DismissSkipSchoolPopup;
    }

    @Override
    public int hashCode() {
        return -1962548020;
    }

    @Override
    public String toString() {
        return "DismissSkipSchoolPopup";
    }
}
