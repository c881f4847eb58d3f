// Stand-in for Stream Chat's DefaultNotificationPermissionHandler (not served by any registry): the
// handler Stream falls back to when the snackbar one cannot be made; tells the user on the screen in
// front that notifications are off.
package io.getstream.chat.android.client.notifications.permissions

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.Toast
import io.getstream.android.push.permissions.NotificationPermissionHandler
import java.lang.ref.WeakReference

class DefaultNotificationPermissionHandler private constructor(application: Application) :
    NotificationPermissionHandler, Application.ActivityLifecycleCallbacks {

    private var current = WeakReference<Activity>(null)

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onPermissionRequested() = Unit
    override fun onPermissionGranted() = Unit
    override fun onPermissionDenied() {
        val activity = current.get() ?: return
        Toast.makeText(activity, "Notifications are off.", Toast.LENGTH_SHORT).show()
    }
    override fun onPermissionRationale() = Unit

    override fun onActivityResumed(activity: Activity) { current = WeakReference(activity) }
    override fun onActivityPaused(activity: Activity) { if (current.get() === activity) current.clear() }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    companion object {
        @JvmStatic
        fun createDefaultNotificationPermissionHandler(application: Application): DefaultNotificationPermissionHandler =
            DefaultNotificationPermissionHandler(application)
    }
}
