/*
 * Singleton analytics event carrying the name feedback_closed. equals treats every instance of the
 * class as equal, and hashCode returns one constant, which keeps the two consistent whatever name
 * an instance holds.
 */
package app.feedback;

import events.AnalyticsEvent;

public final class FeedbackDismissEvent extends AnalyticsEvent {
    public static final FeedbackDismissEvent FEEDBACK_DISMISS = new FeedbackDismissEvent("feedback_closed");

    public FeedbackDismissEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof FeedbackDismissEvent) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return 1091733610;
    }

    @Override
    public final String toString() {
        return "FeedbackDismiss";
    }
}
