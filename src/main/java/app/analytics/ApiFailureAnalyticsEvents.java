/*
 * Singleton analytics event for API failures, built on LegacyMigrator with the name "api_failure",
 * no map and the number 6. Equality is by type alone, so any instance equals INSTANCE and all of
 * them share one constant hash.
 */
package app.analytics;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class ApiFailureAnalyticsEvents extends LegacyMigrator {

    public static final ApiFailureAnalyticsEvents INSTANCE = new ApiFailureAnalyticsEvents("api_failure", null, 6);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ApiFailureAnalyticsEvents) && true;
    }

    public final int hashCode() {
        return -1732976381;
    }

    public final String toString() {
        return "ApiFailureAnalyticsEvents";
    }

    public ApiFailureAnalyticsEvents(String str, Map map, int i) {
        super(str, map, i);
    }
}
