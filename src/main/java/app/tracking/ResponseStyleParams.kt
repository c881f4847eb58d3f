package app.tracking

import analytics.AnalyticsParam

/**
 * The properties of the response style events: where the screen was opened from, the kind of
 * user, and the style.
 */
fun buildAnalyticsParams(origin: String, responseStyleId: String, isLogged: Boolean): Map<AnalyticsParam, Any?> = mapOf(
    AnalyticsParam.Origin to origin,
    AnalyticsParam.UserType to if (isLogged) "logged" else "unlogged",
    AnalyticsParam.ResponseStyle to responseStyleId,
)
