/*
 * Defines the analytics event named submit_school_reason, shared through INSTANCE. Equality checks
 * only the type, so every SubmitSkipSchoolPopup matches every other one and returns a fixed hash.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class SubmitSkipSchoolPopup extends AnalyticsEvent {
    public static final SubmitSkipSchoolPopup INSTANCE = new SubmitSkipSchoolPopup("submit_school_reason");

    public SubmitSkipSchoolPopup(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof SubmitSkipSchoolPopup;
    }

    @Override
    public int hashCode() {
        return 1162952100;
    }

    @Override
    public String toString() {
        return "SubmitSkipSchoolPopup";
    }
}
