/*
 * Gives predicates that tell whether a back-stack entry is a given voice-call screen, by comparing
 * the simple class name in its route string.
 */
package app.ads2

import androidx.navigation.NavBackStackEntry

/**
 * Back-stack entry tests for the voice-call flow's screens (permission, privacy, feedback), by the
 * route's class name. This app version registers no voice-call routes, so they match no entry.
 */
object VoiceCallRoutes {
    val VoiceCallPermissionRoute: (NavBackStackEntry) -> Boolean = { isRoute(it, "VoiceCallPermission") }
    val VoiceCallPrivacyRoute: (NavBackStackEntry) -> Boolean = { isRoute(it, "VoiceCallPrivacy") }
    val VoiceCallFeedbackRoute: (NavBackStackEntry) -> Boolean = { isRoute(it, "VoiceCallFeedback") }

    // A typed route's name is its class's serial name, followed by its arguments.
    private fun isRoute(entry: NavBackStackEntry, name: String): Boolean {
        val route = entry.destination.route ?: return false
        // Example: route a.b.VoiceCallPrivacy/1?x=2 becomes a.b.VoiceCallPrivacy, then
        // VoiceCallPrivacy, which matches; a null route never matches.
        return route.substringBefore('/').substringBefore('?').substringAfterLast('.') == name
    }
}
