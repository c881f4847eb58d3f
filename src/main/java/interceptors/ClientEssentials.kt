/*
 * Holds one lazily computed value, the package's version name. Lazy's default synchronization
 * makes sure it is computed at most once.
 */
package interceptors

import analytics.AnalyticsRouter
import android.content.Context
import android.content.pm.PackageManager

/**
 * The app version every API request reports, read once from the package; a failed read is
 * reported to analytics and sent as "unknown".
 */
class ClientEssentials(private val context: Context, private val analytics: AnalyticsRouter) {

    val appVersion: String by lazy {
        try {
            // A null versionName becomes unknown without a report; only the not-found exception is
            // logged.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: UNKNOWN
        } catch (e: PackageManager.NameNotFoundException) {
            analytics.logError("App version unavailable", e)
            UNKNOWN
        }
    }

    private companion object {
        const val UNKNOWN = "unknown"
    }
}
