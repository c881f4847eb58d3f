/*
 * Pairs a weakly held activity with the lifecycle event it reported.
 */
package app.monitor

import android.app.Activity
import androidx.lifecycle.Lifecycle.Event
import java.lang.ref.WeakReference

data class ActivityCallbackEvent(
    val activity: WeakReference<Activity>,
    val type: Event
)
