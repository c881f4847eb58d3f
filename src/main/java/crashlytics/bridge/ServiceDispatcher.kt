/*
 * One class answers many callback interfaces, and the constructor's kind picks what
 * createComponent, getModules, apply and setFeatureEnabled do, each mapping a few kinds to special
 * results and every other kind to a default. setFeatureEnabled runs a start-up step per kind only
 * when enable is true. Most of those steps first ask CrashShield whether a class is already
 * tracked and report any throwable to it for that class. The other methods ignore kind.
 */
package crashlytics.bridge

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import app.analytics4.RegistrationCallback
import app.analytics4.ResponseMapper
import app.crash.CrashShield
import app.executor.MainThreadExecutor
import app.state3.AppFlags
import app.ui.shared.ComposeScreens
import appsdk.ActionEvent
import appsdk.SdkConfig
import cards.CardScope
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import components.ComponentFactory
import components.RegistrarProcessor
import config.ParserConfig
import deferred.AvailabilityHandler
import deferred.DeferredValue
import errors.ErrorMonitor
import features.FeatureToggleListener
import inappmessaging.MultiTypeHandler
import media.Module
import media.ModuleFactory
import modules.BasicModule
import monitoring.EventMonitor
import monitoring.FilterRegistry
import parsers.ConfiguredModule
import parsers.ResponseWrapper
import priority.PriorityMapping
import quality.QualityMonitor
import registry.DependencyContainer
import reporting.ReportMonitor
import store.StoreFunction
import support.BackgroundTask
import support.CallbackRegistry
import support.CloseableUtils
import support.Mapper
import support.ReportHandlers
import support.ReportType
import tags.TagMatcher
import transform.Transformer
import transport.AttachmentPanelUtils
import watch.WatchMonitor

internal class ServiceDispatcher(private val kind: Int) :
    RegistrarProcessor,
    Transformer,
    ComponentFactory,
    AvailabilityHandler,
    Continuation<Any?, Any?>,
    OnFailureListener,
    TagMatcher,
    StoreFunction,
    ModuleFactory,
    FeatureToggleListener,
    Mapper {
    override fun getComponents(registrar: ComponentRegistrar): List<*> = registrar.components

    /**
     * Kind 0 builds from the container. Kinds 4, 5 and 6 ignore the container and return get() on
     * three different ExecutorsRegistrar members. Any other kind, 1 to 3 included, returns
     * MainThreadExecutor.INSTANCE.
     */
    override fun createComponent(container: DependencyContainer): Any? = when (kind) {
        0 -> FirebasePerfRegistrar.a(container)
        4 -> ExecutorsRegistrar.a.get()
        5 -> ExecutorsRegistrar.c.get()
        6 -> ExecutorsRegistrar.b.get()
        else -> MainThreadExecutor.INSTANCE
    }

    /**
     * Kind 12 returns one ConfiguredModule built with ParserConfig.STANDARD and 16, and every
     * other kind gets a new one-element BasicModule array on each call.
     */
    override fun getModules(): Array<Module> = when (kind) {
        12 -> arrayOf(ConfiguredModule(ParserConfig.STANDARD, 16))
        else -> arrayOf(BasicModule())
    }

    // Character codes of the frame IDs "COMM" and "MLLT"
    override fun isCommandMatch(
        version: Int, id0: Int, id1: Int, id2: Int,
        id3: Int
    ): Boolean = (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) ||
            (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2))

    override fun handle(value: DeferredValue) = Unit

    /**
     * Kind 1 expects a SQLiteDatabase, kind 11 a ResponseWrapper and every other kind a CardScope,
     * and a wrong input type fails with ClassCastException.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        1 -> {
            // The join returns, once each because of distinct, every transport context that has at
            // least one row in events, so contexts without events are left out.
            val cursorOpenSessionCursor = (input as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf()
            )
            val buildList = ArrayList<Any?>()
            try {
                while (cursorOpenSessionCursor.moveToNext()) {
                    val builder = AttachmentPanelUtils.newBuilder()
                    builder.setBackendName(cursorOpenSessionCursor.getString(1))
                    builder.tertiary = PriorityMapping.fromValue(cursorOpenSessionCursor.getInt(2))
                    val string = cursorOpenSessionCursor.getString(3)
                    // Extras are stored as Base64 text decoded with flag 0 (Base64.DEFAULT), and a
                    // NULL column stays null rather than becoming an empty array.
                    builder.secondary = if (string == null) null else Base64.decode(string, 0)
                    buildList.add(builder.build2())
                }
            } finally {
                // Closing in finally frees the cursor even when decoding or mapping throws midway,
                // in which case the partial list is dropped and the exception propagates.
                cursorOpenSessionCursor.close()
            }
            buildList
        }

        11 -> input as ResponseWrapper
        else -> (input as CardScope).resolve()
    }

    /**
     * Settings-fetch failures are logged and swallowed, with nothing rethrown or retried here.
     */
    override fun onFailure(exception: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
    }

    override fun then(task: Task<Any?>): Any = -1

    /**
     * With enable false every kind does nothing, and no branch undoes an earlier enable, so calls
     * only ever turn things on.
     */
    override fun setFeatureEnabled(enable: Boolean) {
        when (kind) {
            17 -> {
                // This also needs ActionEvent.isEnabled() and then registers three
                // MultiTypeHandler variants, one each for the crash, error and ANR report types.
                if (enable && ActionEvent.isEnabled()) {
                    ReportHandlers.registerCrashHandlers(
                        MultiTypeHandler(2), ReportType.CrashReport
                    )
                    ReportHandlers.registerCrashHandlers(
                        MultiTypeHandler(3), ReportType.ErrorReport
                    )
                    ReportHandlers.registerCrashHandlers(
                        MultiTypeHandler(4), ReportType.AnrReport
                    )
                }
            }

            18 -> {
                // The callback is added to CallbackRegistry.callbacks first and then update() is
                // called, and a throw from either is tracked against ResponseMapper.
                if (enable && !CrashShield.isTracked(ResponseMapper::class.java)) {
                    try {
                        val callback = RegistrationCallback()
                        CallbackRegistry.callbacks.add(callback)
                        CallbackRegistry.update()
                    } catch (t: Throwable) {
                        CrashShield.trackThrowable(ResponseMapper::class.java, t)
                    }
                }
            }
            19 -> {
                if (enable) SdkConfig.instrumentEnabled = true
            }
            20 -> {
                if (enable) SdkConfig.monitorEnabled = true
            }
            21 -> {
                if (enable) SdkConfig.collectorEnabled = true
            }
            22 -> {
                if (enable && !CrashShield.isTracked(AppFlags::class.java)) {
                    try {
                        try {
                            // The inner catch swallows every Exception, so only Errors and other
                            // non-Exception throwables reach trackThrowable.
                            SdkConfig.getExecutor().execute(BackgroundTask(3))
                        } catch (ignored: Exception) { }
                    } catch (t: Throwable) {
                        CrashShield.trackThrowable(AppFlags::class.java, t)
                    }
                }
            }
            23 -> {
                if (enable) {
                    if (!CrashShield.isTracked(FilterRegistry::class.java)) {
                        try {
                            // The flag is derived after load(): a non-empty ruleSet enables it,
                            // otherwise ruleMap decides. For example, an empty ruleSet with a null
                            // ruleMap gives false, and an empty ruleSet with a one-entry ruleMap
                            // gives true.
                            FilterRegistry.load()
                            val map = FilterRegistry.ruleSet
                            if (map == null || map.isEmpty()) {
                                val nativeScopes = FilterRegistry.ruleMap
                                FilterRegistry.enabled = nativeScopes != null && !nativeScopes.isEmpty()
                            } else {
                                FilterRegistry.enabled = true
                            }
                        } catch (t: Throwable) {
                            CrashShield.trackThrowable(FilterRegistry::class.java, t)
                        }
                    }
                }
            }
            24 -> {
                // Like kinds 17 and 19 to 21, this step has no CrashShield check or catch, so a
                // throw from initialize reaches the caller.
                if (enable) ComposeScreens.initialize()
            }
            25 -> {
                if (enable) {
                    if (!CrashShield.isTracked(WatchMonitor::class.java)) {
                        try {
                            // The flag is set before start() runs, so if start throws, the flag
                            // stays true and the throwable is tracked against WatchMonitor. Kinds
                            // 27 and 28 use the same order.
                            WatchMonitor.enabled = true
                            WatchMonitor.start()
                        } catch (t: Throwable) {
                            CrashShield.trackThrowable(WatchMonitor::class.java, t)
                        }
                    }
                }
            }
            26 -> {
                if (enable) {
                    if (!CrashShield.isTracked(ErrorMonitor::class.java)) {
                        try {
                            // Only throws that escape CloseableUtils.execute are caught here.
                            CloseableUtils.execute(BackgroundTask(4))
                        } catch (t: Throwable) {
                            CrashShield.trackThrowable(ErrorMonitor::class.java, t)
                        }
                    }
                }
            }
            27 -> {
                if (enable) {
                    if (!CrashShield.isTracked(QualityMonitor::class.java)) {
                        try {
                            QualityMonitor.enabled = true
                            QualityMonitor.start()
                        } catch (t: Throwable) {
                            CrashShield.trackThrowable(QualityMonitor::class.java, t)
                        }
                    }
                }
            }
            28 -> {
                if (enable) {
                    if (!CrashShield.isTracked(ReportMonitor::class.java)) {
                        try {
                            ReportMonitor.enabled.set(true)
                            ReportMonitor.start()
                        } catch (t: Throwable) {
                            CrashShield.trackThrowable(ReportMonitor::class.java, t)
                        }
                    }
                }
            }
            else -> {
                // Kinds 0 to 16 and any kind above 28 land here and start EventMonitor with no
                // CrashShield guard.
                if (enable) EventMonitor.start()
            }
        }
    }
}
