package app.camera2

import A0.M_2
import Ae.o_2
import Ah.P_2
import Es.H_2
import F.K_2
import F.N_2
import F.V_2
import F.i0_2
import F.r_2
import F.t_2
import F.u_2
import F.x0_2
import Ij.f_2
import L.F_2
import L.Z_2
import L.h0_2
import L.k0_2
import Lj.z_2
import Lq.A_2
import O.d_2
import O.k_2
import Qi.s_2
import T0.U0_2
import analysis.CameraAnalysisHandler
import android.content.Context
import android.os.Trace
import androidx.lifecycle.LifecycleOwner
import aq.p_2
import app.dispatch4.e_2
import app.dispatch4.h_2
import capture.CaptureImageHandler
import fd.g_2
import features.FeatureFlag
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import kotlin.collections.y_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import preview.SurfaceRequestCallback

class CameraBinder(
    val context: Context,
    val captureImageHandler: CaptureImageHandler,
    val cameraAnalysisHandler: CameraAnalysisHandler
) {
    var boundCamera: c0.b_2? = null

    suspend fun startCamera(
        lifecycleOwner: LifecycleOwner,
        cameraSelector: r_2,
        onSurfaceRequest: SurfaceRequestCallback
    ) {
        val sharedProvider: e_2 = h_2.b.a
        // Reuse the pending initialization if one was already started
        val initFuture: s_2 = synchronized(sharedProvider.a) {
            sharedProvider.b
                ?: run {
                    val cameraX = t_2(context, null)
                    sharedProvider.i = cameraX.o
                    val initChain = d_2.a(sharedProvider.c)
                    val initTask = Xc.b_2(cameraX, 13)
                    val initFunction = c0.c_2(initTask, 0)
                    val executor = g_2.x()
                    val initialized = k_2.g(initChain, initFunction, executor)
                    // Stored before the listener is attached so a caller arriving meanwhile reuses
                    // this future.
                    sharedProvider.b = initialized
                    val callback = f_2(sharedProvider, cameraX, context)
                    val callbackExecutor = g_2.x()
                    initialized.addListener(O.j_2(0, initialized, callback), callbackExecutor)
                    k_2.d(initialized)
                }
        }
        val mapper = z_2(p_2(13))
        val providerFuture = k_2.g(initFuture, A_2(mapper), g_2.x())
        // Take the value directly when already done, otherwise suspend until the future completes
        val result: Any? = if (providerFuture.a.isDone) {
            try {
                h2.g_2.f(providerFuture)
            } catch (e: ExecutionException) {
                // Rethrows the underlying failure so the caller sees the same exception as on the
                // suspending path.
                throw e.cause!!
            }
        } else {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val cancellable = Es.l(1, cr.h_2.b(continuation))
                providerFuture.addListener(O.j_2(providerFuture, cancellable), h2.l.INSTANCE)
                // Registered so cancelling the coroutine also acts on the provider future.
                cancellable.u(U0_2(providerFuture, 9))
                cancellable.q()
            }
        }
        val provider = result as h_2
        val infoProvider: e_2 = provider.a
        P_2.p("CX:getAvailableCameraInfos")
        val list = ArrayList<L.D_2>()
        try {
            val cameraX = infoProvider.e!!
            val cameras = cameraX.a.B()
            for (entry in cameras as Set<F_2>) {
                list.add(entry.a())
            }
        } finally {
            // Closes the trace section opened just above, even if reading camera infos throws.
            Trace.endSection()
        }
        if (!list.isEmpty()) {
            // Only called when at least one camera info was found.
            provider.a.f()
        }
        val previewBuilder = u_2(1)
        val previewConfig = k0_2((h0_2.c(previewBuilder.b)))
        Z_2.l(previewConfig)
        val preview = i0_2(previewConfig)
        preview.q = i0_2.x
        preview.C { request -> onSurfaceRequest(request, cameraSelector) }

        val captureUseCase: V_2 = captureImageHandler.captureUseCase
        val analysisUseCase: K_2?
        val handler = cameraAnalysisHandler
        // Analysis is attached only when the feature flag is on; otherwise the array below carries
        // null in that slot.
        if (!(handler.featureFlags.get(FeatureFlag.CameraMlKitEnabled) as Boolean)) {
            analysisUseCase = null
        } else {
            handler.analysisUseCase.B()
            val analysis = handler.analysisUseCase
            val executor: ExecutorService = handler.analysisExecutor
            val value = handler.analyzer
            // Analyzer and executor are swapped under the use case's own lock; the branch for a
            // previously absent analyzer runs only on first assignment.
            synchronized(analysis.p) {
                val current: N_2? = analysis.q
                current?.i(executor, o_2(value, 6))
                if (analysis.s == null) {
                    analysis.c = 1
                    analysis.o()
                }
                analysis.r = executor
                analysis.s = value
            }
            analysisUseCase = handler.analysisUseCase
        }

        val useCaseArray = arrayOf<x0_2?>(preview, captureUseCase, analysisUseCase)

        val useCases: List<x0_2?> = y_2.z(useCaseArray)

        // Converting to a typed array leaves only non-null use cases, assuming y_2.z drops the
        // null entry.
        val useCaseItems = (useCases as ArrayList<*>).toArray(arrayOf<x0_2>()) as Array<x0_2>
        val useCasesCopy = Arrays.copyOf(useCaseItems, useCaseItems.size)
        val bindProvider: e_2 = provider.a
        P_2.p("CX:bindToLifecycle")
        val camera: c0.b_2
        try {
            val cameraX = bindProvider.e

            var mode = 0
            if (cameraX != null) {
                val config = cameraX.b()
                mode = config.b.a
            }

            // Mode 2 is rejected before binding, matching the message: concurrent mode requires
            // unbinding first.
            if (mode == 2) {
                throw UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first")
            }
            e_2.c(bindProvider, 1)
            val boundUseCases = y_2.z(useCasesCopy)
            val sessionConfig = M_2(boundUseCases, kotlin.collections.N_2.a, L.l.h)
            camera = e_2.d(bindProvider, lifecycleOwner, cameraSelector, sessionConfig)
        } finally {
            Trace.endSection()
        }

        boundCamera = camera

        // Keep the camera bound until cancelled, then release it
        try {
            // Suspends until the coroutine is cancelled; the finally then calls provider.a.f() to
            // release the camera even on cancellation.
            H_2.g()
        } finally {
            provider.a.f()
        }
    }
}
