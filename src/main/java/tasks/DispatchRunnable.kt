/*
 * Runs one of many small deferred actions, chosen by an integer kind, on whatever thread executes
 * this Runnable. The caller packs a target and an argument as untyped values, and run() casts both
 * to the types that kind expects before acting. A mismatched kind, target or argument therefore
 * fails only when run() executes, not at construction. No state lives here beyond the three
 * fields. Several branches lock on the passed-in objects so that other threads touching those same
 * objects see consistent updates.
 */
package tasks

import android.app.job.JobParameters
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Pair

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric

import action.ActionMessage
import audio.CounterSource
import app.audio2.TimeUtil
import audio.ValueConsumer
import components.LateProvider
import components.LazyProviderSet
import concurrent.DelegatingFuture
import concurrent.PriorityThreadFactory
import continuation.Resumable
import crash.CrashController
import crash.CustomKeys
import deeplink.DeeplinkHandler
import dispatch.HandlerDispatcher
import engine.OutputCommand
import events.ProgressEvent
import graph.BatchCallback
import graph.RequestBatch
import graph.RequestCallback
import graph.RequestResult
import inject.ProviderHandler
import inject.ValueProvider
import jobs.TaskRunnable
import locale.LocaleAccess
import logging.AppEventLogger
import metrics.MetricSample
import metrics.MetricSink
import output.OutputTarget
import playback.ValueListener
import player.PlayerListener
import prefs.PrefsCache
import reports.CrashReportSender
import storage.ReportWriter
import storage.Strings
import workers.WorkerPool

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicMarkableReference

class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each branch below casts target and argument for its own kind. Any kind outside 0 to 21 falls
     * through to the final else branch.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val onSelected = this.target as ValueConsumer

                onSelected.accept(this.argument)
            }
            1 -> {
                val onFirmwareConnected = this.target as ActionReceiver2

                onFirmwareConnected.receive(this.argument as ActionMessage)
            }
            2 -> {
                val continuation = this.target as Resumable

                continuation.resumeOn(this.argument as HandlerDispatcher, Unit)
            }
            3 -> {
                val listener = this.target as PlayerListener

                // reading the field makes sure TimeUtil's static state is initialized
                val timeLevel = TimeUtil.level

                // Wraps the argument in an OutputCommand and queues it with code 25 on the
                // listener's engine command queue.
                listener.session.engine.commandQueue.send(25, OutputCommand(this.argument as OutputTarget))
            }
            4 -> {
                val r = this.target as Runnable
                val cleanup = this.argument as LocaleAccess

                // The finally block releases the LocaleAccess even when r throws. Kind 19 does the
                // same with target and argument swapped.
                try {
                    r.run()
                } finally {
                    cleanup.release()
                }
            }
            5 -> {
                val jobInfoSchedulerService = this.target as JobInfoSchedulerService
                // Passing false tells JobService that the job needs no rescheduling.
                jobInfoSchedulerService.jobFinished(this.argument as JobParameters, false)
            }
            6 -> {
                val provider = this.target as LateProvider
                val valueProvider = this.argument as ValueProvider

                // NOT_PROVIDED marks a provider that has not yet received its delegate. A second
                // call reaches here with the delegate already set.
                if (provider.delegate !== LateProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                val handler: ProviderHandler?

                synchronized(provider) {
                    // Taking the handler, clearing it and setting the delegate under one lock
                    // means no other thread sees a half-updated provider. A registered handler is
                    // required, since the !! below throws on null.
                    handler = provider.handler

                    provider.handler = null

                    provider.delegate = valueProvider
                }

                // The handler runs after the lock is released.
                handler!!.handle(valueProvider)
            }
            7 -> {
                val providerSet = this.target as LazyProviderSet
                val valueProvider = this.argument as ValueProvider

                synchronized(providerSet) {
                    // A null values list means the set has not been resolved yet, so the provider
                    // is queued. Once resolved, the provider's value is fetched immediately and
                    // appended.
                    if (providerSet.values == null) {
                        providerSet.providers.add(valueProvider)
                    } else {
                        providerSet.values!!.add(valueProvider.get())
                    }
                }
            }
            8 -> {
                val cache = this.target as PrefsCache
                val context = this.argument as Context?

                if (cache.preferences == null && context != null) {
                    // Opens the preferences only once, and only when a context is available; a
                    // null context leaves the cache empty. Mode 0 is MODE_PRIVATE.
                    cache.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }

            }
            9 -> {
                val configureAsyncTask = this.target as PriorityThreadFactory

                // Priority and the optional StrictMode policy are applied to the current thread
                // before the wrapped Runnable runs on it.
                Process.setThreadPriority(configureAsyncTask.threadPriority)

                configureAsyncTask.threadPolicy?.let {
                    StrictMode.setThreadPolicy(it)
                }

                (this.argument as Runnable).run()
            }
            10 -> {
                val asyncTaskCreator = this.target as Runnable
                val deeplinkHandler = this.argument as DeeplinkHandler
                val assistantEntryPoint = deeplinkHandler.future as DelegatingFuture

                try {
                    asyncTaskCreator.run()

                    // On success the future completes with null. Any Exception fails it instead,
                    // while Errors propagate out of run().
                    assistantEntryPoint.complete(null)
                } catch (exception: Exception) {
                    assistantEntryPoint.fail(exception)
                }
            }
            11 -> {
                val firebaseMessaging = this.target as FirebaseMessaging
                val tcs = this.argument as TaskCompletionSource<*>

                FirebaseMessaging.completeTask(firebaseMessaging, tcs)
            }
            12 -> {
                val fragment = this.target as ComponentActivity
                fragment.addObserverForBackInvoker(this.argument as OnBackPressedDispatcher)
            }
            13 -> {
                val appStartTrace = this.target as AppStartTrace
                var activity = this.argument as TraceMetric.Builder
                // Builds the metric from the builder and logs it with the FOREGROUND_BACKGROUND
                // process state.
                appStartTrace.transportManager.log(activity.build() as TraceMetric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            14 -> {
                val customKeys = this.target as CustomKeys

                val typeCheckDialogListener = this.argument as String

                customKeys.put(typeCheckDialogListener, false)
            }
            15 -> {
                val controller = this.target as CrashController

                val floatProgressEvent = this.argument as ProgressEvent

                controller.apply(floatProgressEvent)
            }
            16 -> {
                val controller = this.target as CrashController

                val data = this.argument as String

                // userData holds an AtomicMarkableReference, whose mark flags a value that still
                // needs writing.
                val sender = controller.metadata.userData

                // Strings.limit is given the bound 1024 before the value is stored.
                val value = Strings.limit(1024, data)

                val reference = sender.reference as AtomicMarkableReference<String?>

                synchronized(reference) {
                    // nothing to persist when the value is unchanged
                    if (value == reference.reference) {
                        // Returning here skips the disk submission below. Storing "a" twice queues
                        // one write, not two.
                        return
                    }

                    // The mark is set to true under the same lock as the comparison, so concurrent
                    // updates cannot interleave between check and set.
                    reference.set(value, true)
                }

                (sender.workers as WorkerPool).diskWorker.submit(TaskRunnable(sender, 14))

            }
            17 -> {
                val reportSender = this.target as CrashReportSender

                val writer = reportSender.writer as ReportWriter

                val arrayList = this.argument as List<*>

                // Writes the argument list under the sender's identifier through its ReportWriter.
                writer.write(reportSender.identifier as String?, arrayList)
            }
            18 -> {
                val consumerIntercom = this.target as MetricSink
                val sample = this.argument as MetricSample

                // Records the sample's first component together with its second.
                consumerIntercom.record(sample.first, sample.second)
            }
            19 -> {
                val r = this.argument as Runnable
                val cleanup = this.target as LocaleAccess

                try {
                    r.run()
                } finally {
                    cleanup.release()
                }
            }
            20 -> {
                val arrayList = this.target as ArrayList<*>
                val batch = this.argument as RequestBatch
                // Every per-request callback receives its own result before any batch-level
                // callback sees the whole batch.
                for (pair2 in arrayList) {
                    val pair2 = pair2 as Pair<RequestCallback, RequestResult>
                    pair2.first.onCompleted(pair2.second)
                }
                for (b2 in batch.callbacks) {
                    (b2 as BatchCallback).onBatchCompleted(batch)
                }
            }
            21 -> {
                val loggerContext = this.target as Context
                val appEventLogger = this.argument as AppEventLogger

                val parameters = Bundle()

                val libs = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )

                // one bit per library found on the classpath
                var bitmask = 0

                // libs and keys are parallel arrays, so index i pairs a class name with its
                // parameter key and with bit i. If only the first and tenth classes load, bitmask
                // is 1 | 512 = 513.
                for (i in libs.indices) {
                    val lib = libs[i]
                    val key = keys[i]

                    try {
                        // A missing class throws ClassNotFoundException, which is ignored so that
                        // library's key and bit are left out.
                        Class.forName(lib)
                        parameters.putInt(key, 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (ex1: ClassNotFoundException) {
                    }
                }

                val sharedPrefs = loggerContext.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )

                // The event is logged only when the set of found libraries differs from the stored
                // one, which defaults to 0. If no class loads and nothing was stored, nothing is
                // logged. apply() writes the new mask asynchronously.
                if (sharedPrefs.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPrefs.edit().putInt("kitsBitmask", bitmask).apply()

                    appEventLogger.logImplicitly(parameters, "fb_sdk_initialize")
                }

            }
            else -> {
                // Any kind that matched no branch above lands here and passes the source's current
                // value to the listener.
                val source = this.target as CounterSource

                val listener = this.argument as ValueListener

                listener.onValue(source.currentValue())
            }
        }
    }
}
