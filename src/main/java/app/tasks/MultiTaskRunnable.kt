/*
 * Runs one of several deferred actions chosen by kind, passing up to four untyped arguments that
 * each branch casts to its own types. The secondary constructor builds kind 1 and stores the
 * handler third and the window fourth, the reverse of its parameter order. Branches release an
 * audio track and the shared release executor, add a frame metrics listener, deliver analyzer
 * results, notify listeners and schedule work, write crash report data, run an event prediction
 * model, and forward camera capture and load events. Any kind that is not matched reaches the load
 * event branch.
 */
package app.tasks

import analysis.AnalyzerDelegate
import analysis.AnalyzerResult
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
import android.os.Handler
import android.util.Pair
import android.view.View
import android.view.Window
import androidx.work.impl.WorkDatabase
import camera.CameraCaptureHolder
import crash.CrashReportSender
import crashstore.LogFileWriter
import chat.ui.ChatMessageLists
import frames.FrameMetricsMessage
import frames.FrameMetricsMonitor
import imaging.ImageFrame
import logging.DataTag
import logging.LogLevel
import mtml.MtmlModel
import mtml.MtmlTask
import org.json.JSONObject
import player.PlayerHolder
import app.crash.CrashShield
import scheduling.ExecutionListener
import scheduling.Schedulers
import sdk.AppContextHolder
import source.ErrorHandler
import source.Options
import source.ResultFlag
import suggestions.EventPredictor
import suggestions.PredictionLogger
import suggestions.PredictionUtils
import util.CloseableUtils
import version.VersionManager
import workspec.ListenerPayload
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference

class MultiTaskRunnable(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
) : Runnable {
    constructor(
        view:    View,
        invocation: FrameMetricsMonitor,
        window:  Window,
        handler: Handler,
    ) : this(1, view, invocation, handler, window)

    override fun run() {
        when (kind) {
            0 -> {
                val player     = firstArg as AudioTrack
                val access     = secondArg as VersionManager?
                val resource   = thirdArg as Handler?
                val currentKey = fourthArg as ContentLayout?
                try { player.flush(); player.release() } finally {
                    // The handler must not be null whenever access is not null, because it is
                    // dereferenced with !!. The post is skipped when the handler's looper thread
                    // is no longer alive.
                    if (access != null && resource!!.looper.thread.isAlive)
                        resource.post(TaskRunnable(1, access, currentKey))
                    // The shared release executor is shut down once the last pending release finishes
                    synchronized(BaseExecutorService.releaseLock) {
                        // This runs in finally, so the count goes down even when flush or release
                        // throws. Example: with two releases pending, the first leaves 1, and the
                        // second reaches 0, shuts the executor down and sets the field to null.
                        if (--BaseExecutorService.pendingReleaseCount == 0) {
                            BaseExecutorService.releaseExecutor!!.shutdown()
                            BaseExecutorService.releaseExecutor = null
                        }
                    }
                }
            }
            1 -> {
                val monitor = secondArg as FrameMetricsMonitor
                val window  = fourthArg  as Window
                val handler = thirdArg   as Handler
                // Adding the listener needs a hardware-accelerated view, and without one only a
                // warning is logged. A null listener means nothing is added.
                if (!(firstArg as View).isHardwareAccelerated) {
                    ChatMessageLists.log(
                        monitor.logger,
                        LogLevel.WARN,
                        DataTag.MAINTAINER,
                        FrameMetricsMessage.HARDWARE_DISABLED,
                        null, false, 56,
                    )
                } else {
                    val listener = monitor.listener
                    if (listener != null) {
                        try {
                            // An IllegalStateException from adding the listener is logged as an
                            // error instead of being thrown.
                            window.addOnFrameMetricsAvailableListener(listener, handler)
                        } catch (ex: IllegalStateException) {
                            ChatMessageLists.log(
                                monitor.logger,
                                LogLevel.ERROR,
                                DataTag.MAINTAINER,
                                FrameMetricsMessage.LISTENER_FAILED,
                                ex, false, 48,
                            )
                        }
                    }
                }
            }
            2 -> {
                val runnable = firstArg as AnalyzerDelegate
                val dialog = thirdArg as ImageFrame
                // The frame's state is completed before the consumer receives the result built
                // from the two maps.
                dialog.state.complete()
                val service = secondArg as HashMap<Any?, Any?>
                val store = fourthArg as HashMap<Any?, Any?>
                val productId  = AnalyzerResult(service, store)
                runnable.consumer.accept(productId)
            }
            3 -> {
                // Every listener gets the payload key before scheduling, and the same list is then
                // passed to Schedulers.schedule.
                for (listener in firstArg as List<ExecutionListener>) {
                    listener.handle((secondArg as ListenerPayload).key())
                }
                Schedulers.schedule(
                    thirdArg as androidx.work.b_2,
                    fourthArg as WorkDatabase,
                    firstArg as List<ExecutionListener?>,
                )
            }
            4 -> {
                val worker = firstArg as CrashReportSender
                val log    = secondArg as String
                val writer = worker.writer as LogFileWriter

                // The session id is written only when the marked reference holds a non-null
                // string. The map and the list are each written only when they are not empty, so
                // empty inputs write nothing.
                val id = (worker.sessionId as AtomicMarkableReference<*>).reference as String?
                if (id != null) {
                    writer.writeSession(log, (worker.sessionId as AtomicMarkableReference<*>).reference as String)
                }
                val params = thirdArg as Map<*, *>
                if (!params.isEmpty()) {
                    writer.writeMap(params, log, false)
                }
                val triggers = fourthArg as List<*>
                if (!triggers.isEmpty()) {
                    writer.writeList(log, triggers)
                }
            }
            5 -> {
                val viewData   = firstArg as JSONObject
                val buttonText = secondArg as String
                val settings   = thirdArg as EventPredictor
                val pathID     = fourthArg as String

                // The whole prediction is skipped while CrashShield tracks EventPredictor.
                if (CrashShield.isTracked(EventPredictor::class.java)) return
                try {
                    val context    = CloseableUtils.nameOf(AppContextHolder.context()) ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String")
                    // The app name is lowercased with the default locale before any features are
                    // built.
                    val mapping    = context.lowercase(Locale.getDefault())
                    val counters   = PredictionUtils.denseFeatures(mapping, viewData)
                    val bitmap     = PredictionUtils.textFeature(buttonText, settings.screenName, mapping)
                    // If the dense features are missing, or later the model result is null, the
                    // run ends without recording anything. The text feature is computed before
                    // this check either way.
                    if (counters == null) return
                    val result     = MtmlModel.predict(
                        MtmlTask.MTML_APP_EVENT_PREDICTION,
                        arrayOf(counters),
                        arrayOf(bitmap),
                    )
                    if (result == null) return
                    val table      = result[0]
                    PredictionLogger.record(pathID, table)
                    // Every prediction is recorded under the path id, but only labels other than
                    // "other" are cached with the button text and features.
                    if (table != "other") {
                        PredictionUtils.cachePrediction(table, buttonText, counters)
                    }
                } catch (t: Exception) {
                } catch (t: Throwable) {
                    // Exceptions are dropped silently, and only other Throwables are handed to
                    // CrashShield.trackThrowable.
                    CrashShield.trackThrowable(EventPredictor::class.java, t)
                }
            }
            // Kinds 6 to 8 forward camera capture events to the holder's callback, passing
            // session, request and result in argument order.
            6 -> (firstArg as CameraCaptureHolder).callback
                .onCaptureCompleted(secondArg as CameraCaptureSession, thirdArg as CaptureRequest, fourthArg as TotalCaptureResult)
            7 -> (firstArg as CameraCaptureHolder).callback
                .onCaptureProgressed(secondArg as CameraCaptureSession, thirdArg as CaptureRequest, fourthArg as CaptureResult)
            8 -> (firstArg as CameraCaptureHolder).callback
                .onCaptureFailed(secondArg as CameraCaptureSession, thirdArg as CaptureRequest, fourthArg as CaptureFailure)
            else -> {
                val recorder    = (firstArg as PlayerHolder).player
                val message = secondArg as Pair<*, *>
                // The pair's first and second values become the first two arguments of
                // onLoadEvent, followed by the third and fourth arguments.
                recorder.analyticsListener.onLoadEvent(message.first as Int?, message.second as ResultFlag?, thirdArg as ErrorHandler?, fourthArg as Options?)
            }
        }
    }
}
