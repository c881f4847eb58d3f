package screencatalog

import analytics.Screen

/** Analytics screens logged by the view models. */
object ScreenCatalog {
    /** The notification permission screen (NotificationPermission route). */
    @JvmField
    val permissionScreen = Screen("permission_screen")
}
