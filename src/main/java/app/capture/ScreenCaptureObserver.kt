/*
 * Registers the screen-capture callback on the activity's main executor when the lifecycle starts
 * and unregisters the same listener when it stops. Captures are therefore reported only while the
 * owner is started, and owners that are not activities are ignored.
 */
package app.capture

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ScreenCaptureObserver(
    analyticsHub: AnalyticsHub,
    val captureCallback: ScreenCaptureListener,
) : DefaultLifecycleObserver {
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        (owner as? Activity)?.registerScreenCaptureCallback((owner as Activity).mainExecutor, captureCallback)
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        (owner as? Activity)?.unregisterScreenCaptureCallback(captureCallback)
    }
}
