/*
 * Routes lifecycle events to one of three receivers chosen by kind. Kind 0 pushes each event's
 * target state into the controller and into every back stack entry. Kind 1 releases the owner on
 * destroy. Any other kind keeps a started flag in step with start and stop. The owner is cast per
 * kind, so it must match the kind it was built with or the cast fails.
 */
package app.chat.format

import A4.o_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cleanup.DestroyCallback
import foreground.ForegroundTracker

/**
 * Lifecycle observer shared by several owners; [kind] selects how [owner] reacts to events.
 */
class LifecycleEventHandler(
    val owner: Any?,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val controller = owner as o_2
                // The target state is stored on the controller even when c is null; only the
                // per-entry update depends on c.
                controller.q = event.targetState
                if (controller.c != null) {
                    // Iterate over a copy so entries may change the back stack while updating.
                    for (entry in controller.f.toMutableList()) {
                        val entryState = entry.h
                        entryState.d = event.targetState
                        entryState.h()
                    }
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (owner as DestroyCallback).release()
                }
            }
            else -> {
                val tracker = owner as ForegroundTracker
                if (event == Lifecycle.Event.ON_START) {
                    tracker.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.isStarted = false
                }
            }
        }
    }
}
