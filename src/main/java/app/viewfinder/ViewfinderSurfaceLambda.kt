/*
 * Hands a Surface to surfaceProvider wrapped in a reference-counted value. Of its five arguments,
 * invoke uses only the session, the surface and the continuation; it copies them into a fresh
 * instance and runs invokeSuspend. The first pass seeds the count with the surface and one
 * reference, attaches a release callback to the session's request, and then awaits provideSurface.
 * Label 1 marks the resumed pass, which only rethrows a failure.
 */
package app.viewfinder

import android.view.Surface
import atomics.AtomicSlot
import callbacks.ReleaseCallback
import concurrency.AtomicHelper
import continuations.Resumable
import coroutines.SuspendBlock
import functions.ComposeFunction5
import app.compose2.ResponseHandler2
import intrinsics.CoroutineMarker
import refcount.RefCountedValue
import results.ResultChecks
import surface.SurfaceSession

class ViewfinderSurfaceLambda(
    @JvmField val surfaceProvider: SurfaceProvider,
    continuation: Resumable?
) : SuspendBlock(5, continuation), ComposeFunction5 {
    @JvmField
    var label = 0

    @JvmField
    var session: SurfaceSession? = null

    @JvmField
    var surface: Surface? = null

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        val session = o as SurfaceSession
        val surface = o1 as Surface
        val continuation = o4 as Resumable
        val viewfinderSurfaceLambda = ViewfinderSurfaceLambda(surfaceProvider, continuation)
        viewfinderSurfaceLambda.session = session
        viewfinderSurfaceLambda.surface = surface
        return viewfinderSurfaceLambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.rethrowFailure(result)
        } else {
            ResultChecks.rethrowFailure(result)
            val session = this.session
            val surface = this.surface
            val refCounted = RefCountedValue(ResponseHandler2(3))
            // The surface starts out with a single reference.
            val initialValue = Pair(surface, 1)
            val uninitialized = RefCountedValue.uninitialized
            val refCount = refCounted.refCount
            // The count slot must still hold the uninitialized marker; a second initialization
            // fails with IllegalStateException instead of overwriting the pair.
            if (!AtomicHelper.compareAndSet(AtomicSlot.updater, refCount, uninitialized, initialValue)) {
                throw IllegalStateException("Ref-count managed object has already been initialized.")
            }
            val releaseCallback = ReleaseCallback(refCounted, 18)
            // The session must be non-null here; its field is cleared before suspending, so the
            // lambda does not hold the session while provideSurface runs.
            session!!.request.releaseCallback = releaseCallback
            this.session = null
            this.label = 1
            if (surfaceProvider.provideSurface(refCounted, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
