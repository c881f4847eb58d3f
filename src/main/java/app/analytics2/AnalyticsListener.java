/*
 * Callback interface that receives a single UserIdentification result.
 */
package app.analytics2;

import analytics.UserIdentification;

public interface AnalyticsListener {
    void onResult(UserIdentification identification);
}
