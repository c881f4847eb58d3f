package tracking

import analytics.AnalyticsRouter
import analytics.Screen

/** Tracks that the screen [screen] (e.g. app.ui6.GroupName.NAME) was shown, on every tracker. */
fun trackEvent(router: AnalyticsRouter, screen: Screen) {
    router.trackScreen(screen, emptyMap())
}
