/*
 * Analytics event singleton named "submit_share_message"; all instances compare equal and share
 * one constant hash, whatever name they carry.
 */
package app.ui6;

import events.AnalyticsEvent;

public final class SubmitShare extends AnalyticsEvent {
    public static final SubmitShare SUBMIT = new SubmitShare("submit_share_message");

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubmitShare)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1665687037;
    }

    public final String toString() {
        return "SubmitShare";
    }

    public SubmitShare(String str) {
        super(str);
    }
}
