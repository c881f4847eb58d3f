package app.analytics2

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.datadog.android.rum.DdRumContentProvider
import chat.ui.B_2
import kotlinx.coroutines.runBlocking

class RumInitCoroutine(
    val wrapper: DatadogWrapper,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        val context = wrapper.context
        val application = wrapper.secureStorageLazy.value
        val registry = If.b_2.a

        // create core
        synchronized(registry) {
            // A core is already registered under the default name, so this run only warns and
            // leaves the existing one in place.
            if ((registry.c as LinkedHashMap<String, Any?>)["_dd.sdk_core.default"] != null) {
                B_2.D(pg.d_2.a, Jf.b_2.WARN, Jf.c_2.USER, If.a_2.b, null, false, 56)
            } else {
                val coreId: String? = If.b_2.b.v("null/" + application.a.e.a)
                // With no core id the core is never built or registered, so the check below stops
                // the rest of setup.
                if (coreId == null) {
                    B_2.D(pg.d_2.a, Jf.b_2.ERROR, Jf.c_2.USER, If.a_2.c, null, false, 56)
                } else {
                    val sdkCore = Tf.g_2(context, coreId, "_dd.sdk_core.default")

                    sdkCore.y(application)

                    sdkCore.x().i.p()

                    val instances = registry.c as MutableMap<String, Any?>
                    // The key is checked again before the put, so a core stored under the same
                    // name is never replaced.
                    if (instances.containsKey("_dd.sdk_core.default")) {
                        val message = Hg.f_2("_dd.sdk_core.default", 12)
                        B_2.D(registry.b as Yf.e_2, Jf.b_2.WARN, Jf.c_2.USER, message, null, false, 56)
                    } else {
                        instances["_dd.sdk_core.default"] = sdkCore
                    }
                }
            }
        }

        // The registry is read again under its lock, so a core registered by another caller also
        // counts as initialized.
        val initialized = synchronized(registry) {
            (registry.c as LinkedHashMap<String, Any?>)["_dd.sdk_core.default"] != null
        }
        if (!initialized) return

        // create logs feature
        val logsFeature = wrapper.logsConfiguration
        val logsCore = If.b_2.a(null) as Pf.a_2
        logsCore.e(Ag.f_2(logsCore, logsFeature.a))

        // This blocks the coroutine's thread until the remote flag is read; logs setup above still
        // runs when RUM ends up disabled.
        val shouldEnableRum = runBlocking { wrapper.config.remoteFlags.isRumEnabled() }
        if (!shouldEnableRum) return
        val rumBuilder = wrapper.rumLazy.value
        val core = If.b_2.a(null)

        // Any core that is not a Pf.a_2 ends setup here, after logging an error.
        if (core !is Pf.a_2) {
            val internalLogger = (core as? Pf.a_2)?.s() ?: Jf.a_2.b
            B_2.D(internalLogger, Jf.b_2.ERROR, Jf.c_2.USER, Jg.a_2.c, null, false, 56)
            return
        }

        // create rum feature
        if (rumBuilder.a.isBlank()) {
            B_2.D(core.s(), Jf.b_2.ERROR, Jf.c_2.USER, Jg.a_2.d, null, false, 56)
            return
        } else if (core.o("rum") != null) {
            B_2.D(core.s(), Jf.b_2.WARN, Jf.c_2.USER, Jg.a_2.e, null, false, 56)
            return
        }

        val applicationId = rumBuilder.a
        val rumFeature = Lg.j_2(core, applicationId, rumBuilder.b)

        core.e(rumFeature)

        // The feature's data store callback is attached only if the feature is found under its own
        // name after registering.
        val registeredFeature = core.o(rumFeature.x)
        if (registeredFeature != null) {
            val featureDataStore = registeredFeature.d
            val storeCallback = A0.F_2(Bi.e_2(14), featureDataStore, core)
            featureDataStore.x(f5.p_2(storeCallback), Ek.a_2(13))
        }

        // create rum monitor
        val logsManager = xo.l(core.s())
        val sampleRate = rumFeature.f
        val writer = rumFeature.d
        val mainLooper = Looper.getMainLooper()
        val uiHandler = Handler(mainLooper)
        val samplingRateSatisfied = ed.g_2(rumFeature.g)
        val sessionSampler = ed.g_2(rumFeature.h)
        val rumSignalCollector = fh.c_2(core, samplingRateSatisfied, sessionSampler, logsManager)
        val dataStore = core.t()
        val vitalListeners = rumFeature.m
        val longTaskListeners = rumFeature.n
        val otherListeners = rumFeature.o
        val userActionTracker = rumFeature.i
        val viewTrackingStrategy = rumFeature.p
        val executorService = core.u("rum-pipeline")
        val dynamicTypeTracker = rumFeature.u
        val navigationTracker = rumFeature.v
        val rumMonitor = Vg.b_2(
            applicationId,
            core,
            sampleRate,
            userActionTracker,
            writer,
            uiHandler,
            rumSignalCollector,
            logsManager,
            dataStore,
            vitalListeners,
            longTaskListeners,
            otherListeners,
            viewTrackingStrategy,
            executorService,
            dynamicTypeTracker,
            navigationTracker,
        )

        // getHistoricalProcessExitReasons exists only from API 30, so older devices skip the ANR
        // report.
        if (Build.VERSION.SDK_INT >= 30) {
            val appContext = rumFeature.t
                ?: throw UninitializedPropertyAccessException("lateinit property appContext has not been initialized")
            val activityManager = appContext.getSystemService("activity") as ActivityManager
            // Passing a null package name with 0, 0 asks for every recorded exit of this app's own
            // package, and only the first ANR in that list is taken.
            val anrAppExitInfo: ApplicationExitInfo? = try {
                // 6 is ApplicationExitInfo.REASON_ANR
                activityManager.getHistoricalProcessExitReasons(null, 0, 0)
                    .firstOrNull { it.reason == 6 }
            } catch (e: RuntimeException) {
                B_2.D(core.s(), Jf.b_2.ERROR, Jf.c_2.MAINTAINER, Lg.a_2.i, e, false, 48)
                null
            }

            if (anrAppExitInfo != null) {
                // The ANR is sent on the "rum-pipeline" executor, not on this coroutine.
                pg.c_2.i(executorService, "Send fatal ANR", core.s(), A3.m(17, rumFeature, anrAppExitInfo))
            }
        }

        val monitors = Jg.b_2.a
        // There is at most one monitor per core; a second one is dropped with a warning.
        synchronized(monitors) {
            if (monitors.containsKey(core)) {
                B_2.D(core.s(), Jf.b_2.WARN, Jf.c_2.USER, Jg.a_2.b, null, false, 56)
            } else {
                monitors[core] = rumMonitor
            }
        }

        // The monitor gets a flag that is true only when DdRumContentProvider.a equals 100.
        rumMonitor.r(Pg.t_2(DdRumContentProvider.a == 100))
    }
}
