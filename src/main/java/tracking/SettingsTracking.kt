package tracking

import analytics.AnalyticsRouter
import analytics.Screen
import events.AnalyticsEvent

/** Tracks that a settings screen ([setting], e.g. rb.ProfileSetting.PROFILE) was opened. */
fun AnalyticsRouter.trackProfileSetting(setting: Screen) {
    trackScreen(setting, emptyMap())
}

/** Tracks the sign-out action (rb.SignOutAction.SIGN_OUT) on every tracker. */
fun AnalyticsRouter.trackSignOut(action: AnalyticsEvent) {
    logAction(action, emptyMap())
}
