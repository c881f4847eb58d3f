/*
 * Tracks capture requests. When enabled, each wrapped callback gets a RequestListener whose future
 * is stored in pendingRequests, and a RequestCompletion is attached to that future.
 * combineRequests turns the futures present at call time into one result, and cancelAll cancels
 * each of them. When disabled, callbacks pass through unchanged and nothing is recorded.
 */
package app.core

import app.capture.ComboCaptureCallback
import app.concurrent.PendingResult
import app.dispatch2.EmptyFuture
import app.dispatch2.FutureChains
import app.dispatch2.NewChatConfig
import app.executors.ExecutorProvider
import app.flows.FunctionAdapter
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Objects

class RequestMonitor {
    @JvmField
    val pendingRequests: MutableList<Any?>
    @JvmField
    val enabled: Boolean

    constructor(enabled: Boolean) {
        // A synchronized list keeps adds from wrapCallback and the copies in combineRequests and
        // cancelAll from interleaving when they run on different threads.
        this.pendingRequests =
            Collections.synchronizedList(ArrayList())
        this.enabled = enabled
    }

    constructor(descriptors: MutableList<Any?>, enabled: Boolean) {
        // The caller's list is kept by reference, so any thread safety must come from that list
        // itself.
        this.pendingRequests = descriptors
        this.enabled = enabled
    }

    fun wrapCallback(callback: CameraCaptureSession.CaptureCallback?): CameraCaptureSession.CaptureCallback? {
        if (!this.enabled) {
            return callback
        }
        val listener = RequestListener(0)
        val future = listener.future as PendingResult
        // The future is recorded before its completion listener is attached, so it is already in
        // the list when RequestCompletion runs, even if the future is complete at this point.
        this.pendingRequests.add(future)
        Log.d("RequestMonitor", "RequestListener $listener monitoring $this")
        future.addListener(RequestCompletion(this, listener, future, 0), ExecutorProvider.direct())
        // The listener comes first in the combined callback, and the caller's callback second; the
        // caller's callback may be null.
        return ComboCaptureCallback(Arrays.asList(listener, callback))
    }

    fun getPendingRequests(): MutableList<Any?> {
        return this.pendingRequests
    }

    fun isEnabled(): Boolean {
        return this.enabled
    }

    fun combineRequests(): PendingResult {
        val requests = this.pendingRequests
        if (requests.isEmpty()) {
            // With no pending futures, the shared empty future is returned and no combiner is
            // built.
            return EmptyFuture.instance
        }
        // Later wrapCallback calls don't affect this result, because it works on a copy.
        val list = ArrayList(requests)
        val combined = NewChatConfig(ArrayList(list), false, ExecutorProvider.direct())
        val mapper = SwitchCallback(0)
        val executor = ExecutorProvider.direct()
        // The transform maps the combined value through SwitchCallback(0), whose apply returns
        // null, so the result signals completion without carrying the collected values.
        return FutureChains.nonCancellable(
            FutureChains.transform(combined, FunctionAdapter(mapper), executor)
        )
    }

    fun cancelAll() {
        // Cancels from a copy, so the shared list is never iterated directly; requireNonNull
        // throws on a null entry.
        val pendingCopy = LinkedList(this.pendingRequests)
        while (!pendingCopy.isEmpty()) {
            val pending = pendingCopy.poll()
            Objects.requireNonNull(pending)
            (pending as PendingResult).cancel(true)
        }
    }
}
