/*
 * Wraps a view's existing click listener so that each click is passed on to it and then reported
 * as an analytics event. The constructor captures that listener, holds the clicked view and a
 * second view only weakly, and derives a screen name. onClick forwards the click and then calls
 * logEvent, which builds a JSON payload of a view description and the screen name and hands it to
 * a background task. CrashShield guards each step, so failures are recorded instead of thrown.
 */
package analytics.click

import android.view.View
import app.crash.CrashShield
import app.tasks.MultiTaskRunnable
import app.util3.CloseableUtils
import org.json.JSONObject
import views.ViewListeners
import java.lang.ref.WeakReference
import java.util.Locale

class ClickLogger(loggingTarget: View, logSiblingids: View, traceFrame: String) : View.OnClickListener {
    @JvmField
    val originalListener: View.OnClickListener?
    @JvmField
    val targetRef: WeakReference<View?>
    @JvmField
    val viewRef: WeakReference<View?>
    @JvmField
    val screenName: String

    /**
     * For example, "MainActivity" becomes "mainactivity" and then "main".
     */
    init {
        // The listener is captured once here, so onClick forwards to whichever listener the view
        // had at construction.
        originalListener = ViewListeners.getClickListener(loggingTarget)
        targetRef = WeakReference<View?>(logSiblingids)
        viewRef = WeakReference<View?>(loggingTarget)
        // The screen name is the lower-cased name with every "activity" removed
        screenName = traceFrame.lowercase(Locale.getDefault()).replace(
            "activity",
            "",
            false
        )
    }

    fun logEvent() {
        if (CrashShield.isTracked(this)) return
        try {
            val targetView = targetRef.get()
            val loggingView = viewRef.get()

            // Either view may already have been garbage-collected, and then nothing is logged.
            if (targetView == null || loggingView == null) return

            // This catch takes only Exception, so an Error still reaches the outer handler and
            // CrashShield.
            try {
                val viewText = YearKey.d(loggingView)
                val viewIndex = EditMode.b(loggingView, viewText)
                if (viewIndex == null || DayKey.a(viewIndex, viewText)) return
                val parameters = JSONObject()
                parameters.put("view", YearKey.b(targetView, loggingView))
                parameters.put("screenname", this.screenName)

                if (CrashShield.isTracked(this)) return
                try {
                    CloseableUtils.executeSafely(MultiTaskRunnable(5, parameters, viewText, this, viewIndex))
                } catch (t: Throwable) {
                    CrashShield.trackThrowable(this, t)
                }
            } catch (e: Exception) {
                // Failures while describing the view are ignored
            }
        } catch (t: Throwable) {
            CrashShield.trackThrowable(this, t)
        }
    }

    /**
     * Delegates the click to the original listener first, then logs it.
     */
    override fun onClick(view: View) {
        if (CrashShield.isTracked(this)) return
        try {
            originalListener?.onClick(view)
            logEvent()
        } catch (t: Throwable) {
            CrashShield.trackThrowable(this, t)
        }
    }

    companion object {
        @JvmField
        val activeListeners = HashSet<Any?>()
    }
}
