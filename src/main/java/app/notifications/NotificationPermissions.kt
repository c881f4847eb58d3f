/*
 * Reports whether the app may post notifications and, after a denial, whether only the system
 * settings can still grant it. A shared-preferences flag records that a rationale has been seen.
 */
package app.notifications

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.PermissionStatus

/** The state of the permission to post notifications (a runtime permission from API 33). */
object NotificationPermissions {
    fun status(activity: Activity): PermissionStatus {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(activity,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) return PermissionStatus.Granted
        // Before the first request the system shows no rationale either, so only a request already
        // made and refused for good (no rationale any more) leaves the settings as the way.
        val prefs = activity.getSharedPreferences("notification_permission", Context.MODE_PRIVATE)
        val asked = prefs.getBoolean("asked", false)
        val rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
            Manifest.permission.POST_NOTIFICATIONS)
        // The flag is stored the first time a call sees the rationale, which the system shows only
        // after a refusal.
        if (rationale && !asked) prefs.edit().putBoolean("asked", true).apply()
        // Trace: on the first check, rationale false and flag false give Denied(false). After a
        // refusal, rationale true stores the flag and gives Denied(false). Once the rationale is
        // gone while the flag is set, the result is Denied(true).
        return PermissionStatus.Denied(
            asked && !rationale
        )
    }
}
