/*
 * Analytics event named "proactive_close" and shared as INSTANCE. Equality checks only the type,
 * so any two instances are equal and share one constant hash code, whatever name each was built
 * with.
 */
package app.analytics3;

import events.AnalyticsEvent;

public final class ProactiveMessageCloseClicked extends AnalyticsEvent {

    public static final ProactiveMessageCloseClicked INSTANCE = new ProactiveMessageCloseClicked("proactive_close");

    public ProactiveMessageCloseClicked(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ProactiveMessageCloseClicked;
    }

    @Override
    public final int hashCode() {
        return 30816112;
    }

    @Override
    public final String toString() {
        return "ProactiveMessageCloseClicked";
    }
}
