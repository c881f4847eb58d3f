/*
 * Analytics event named feedback_displayed, built on LegacyMigrator with a null map and 6. equals
 * accepts any instance of the class, and the fixed hashCode keeps hashing consistent with that, so
 * instances differing in name or map still compare equal.
 */
package app.feedback;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class FeedbackDisplayedEvent extends LegacyMigrator {
    public static final FeedbackDisplayedEvent FEEDBACK_DISPLAYED = new FeedbackDisplayedEvent("feedback_displayed", null, 6);

    public FeedbackDisplayedEvent(String name, Map map, int i) {
        super(name, map, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof FeedbackDisplayedEvent) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return 1272109761;
    }

    @Override
    public final String toString() {
        return "FeedbackDisplayed";
    }
}
