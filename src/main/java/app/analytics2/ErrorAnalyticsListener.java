/*
 * Analytics listener that can also report an error message with its exception.
 */
package app.analytics2;

public interface ErrorAnalyticsListener extends AnalyticsListener {
    void onError(String message, Exception e);
}
