/*
 * Runs one of six small tasks on target chosen by kind: performing a deferred action, flushing a
 * pending batch, dispatching listener entries, attaching click listeners to text views of an
 * activity, forwarding a camera priority change, or sending a playback event and releasing the
 * collector's listeners.
 */
package tasks2

import android.app.Activity
import analytics.click.ActivityViewObserver
import analytics.click.ClickListenerRegistry
import analytics.click.ClickLogger
import analytics.click.ViewHierarchyUtils
import app.json.DispatchingCallback
import cameramanager.AvailabilityCallbackWrapper
import collector.PlaybackEventCollector
import app.crash.CrashShield
import deferred.DeferredAction
import viewfilter.ViewFilter
import viewutil.ViewUtil

// Runs one of several small tasks on [target], selected by [kind].
public class TaskRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> (this.target as DeferredAction).perform()
            1 -> {
                val batch = this.target as PendingBatch
                // The empty check, flush and clear all run under batch.lock, and the list is
                // cleared even when flush throws.
                synchronized(batch.lock) {
                    if (batch.pending.isEmpty()) {
                        return
                    }
                    val list = batch.pending
                    try {
                        batch.flush(list)
                    } finally {
                        list.clear()
                    }
                }
            }
            2 -> {
                val activeListeners = this.target as LinkedHashSet<ListenerEntry>
                val it = activeListeners.iterator()
                while (it.hasNext()) {
                    val entry = it.next()
                    // Each entry is passed to its own dispatch method.
                    entry.dispatch(entry)
                }
            }
            3 -> {
                val observer = this.target as ActivityViewObserver
                // Does nothing when CrashShield reports this class as tracked.
                if (CrashShield.isTracked(ActivityViewObserver::class.java)) {
                    return
                }
                try {
                    try {
                        val root = ViewUtil.getRootView(observer.activityRef.get() as Activity?)
                        val activity = observer.activityRef.get() as Activity?
                        if (root != null && activity != null) {
                            val arrayList = ViewHierarchyUtils.collectViews(root)
                            arrayList.iterator().let {
                                while (it.hasNext()) {
                                    val view = it.next()
                                    if (!ViewFilter.isExcluded(view)) {
                                        val text = ViewHierarchyUtils.getText(view)
                                        // Only views whose text has 1 to 300 characters get a
                                        // click listener, tagged with the activity's local class
                                        // name.
                                        if (text.length > 0 && text.length <= 300) {
                                            val listeners = ClickLogger.activeListeners
                                            val localClassName = activity.localClassName
                                            ClickListenerRegistry.attachListener(view, root, localClassName)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (th: Throwable) {
                    // Exceptions inside the scan are swallowed by the inner catch; other
                    // throwables reach here and are recorded against the class.
                    CrashShield.trackThrowable(ActivityViewObserver::class.java, th)
                }
            }
            4 -> {
                val wrapper = this.target as AvailabilityCallbackWrapper
                wrapper.callback.onCameraAccessPrioritiesChanged()
            }
            else -> {
                val collector = this.target as PlaybackEventCollector
                // The event is sent before the collector's listeners are released.
                collector.sendEvent(collector.createEventTime(), 1028, DispatchingCallback(26))
                collector.listeners.release()
            }
        }
    }
}
