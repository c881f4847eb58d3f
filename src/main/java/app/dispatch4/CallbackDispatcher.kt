/*
 * Routes many unrelated callback interfaces through one class. Each instance holds an integer kind
 * and a target object, and each overridden method either switches on kind or ignores it, then
 * casts target to the type that branch expects and forwards the call. It covers camera capture
 * futures and completers, rule-model file loading and download, chat settings and UI state
 * results, player listener events and statistics, caption SEI forwarding, and crash report task
 * continuations. The kind must match the method that will be called, because a mismatched target
 * fails with ClassCastException at the cast, and both fields are read-only after construction.
 */
package app.dispatch4

import adapter.FutureCompleter
import adapter.FutureResolver
import analytics.PlayerState
import android.content.Intent
import android.util.Log
import androidx.media3.common.PlaybackException
import calls.ResultCallback
import camera.AePrecaptureController
import camera.AePrecaptureTask
import camera.CaptureRunnable
import camera.CaptureSessionUpdater
import camera.CompleterCallback
import camera.PostCaptureStep
import camera.ResultWaiter
import camera.TimedCaptureController
import camera.ZslController
import captions.SampleSink
import captions.SeiReader
import cea.CaptionOutputs
import chatstate.ChannelState
import checks.ResultChecker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.I_2
import commands.PlayerCommand
import concurrent.FutureResult
import consumers.ValueConsumer
import app.crash.CrashShield
import crashlog.CrashLog
import crashreports.CrashReport
import crashreports.ReportCallable
import download.FileCallback
import download.FileDownloadTask
import errors.ErrorUnwrapper
import eventmodel.Event
import events.EventSink
import flash.ScreenFlashListener
import functions.FutureProvider
import app.dispatch2.EmptyFuture
import futures.FutureFunction
import app.dispatch2.TimeoutFuture
import futureutil.FutureAdapters
import handlers.ResponseHandler
import imaging.ImageAvailableListener
import imaging.ImageSource
import imaging.StillCaptureQueue
import io.getstream.chat.android.models.AppSettings
import listeners.ListenerEvent
import logging.ChatLogger
import logging.LogLevel
import mediautil.ParsableBuffer
import mediautil.ResultTransform
import mediautil.SeiMessageConsumer
import messageactions.MessageActionsViewModel
import org.json.JSONObject
import playback.PlaybackDelta
import playback.PlaybackSnapshot
import player.PlaybackInfo
import player.PlayerListener
import app.result.ApiResponse
import app.result.Failure
import app.result.Success
import rules.FloatArrayHolder
import rules.Logger
import rules.ModelUtils
import rules.RuleModel
import rules.RuleTask
import settings.AppSettingsHolder
import text.StringHelper
import wrappers.ResponseWrapper
import zoom.ZoomState
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class CallbackDispatcher : FutureFunction, OnSuccessListener<Void?>, OnCompleteListener<Any?>, ValueConsumer,
    ResultCallback, Continuation<Any?, Any?>, SeiMessageConsumer, ListenerEvent, FileCallback, FutureResolver,
    ImageAvailableListener, ResultTransform {

    /**
     * Selects the branch in apply, attachCompleter, onResult, invoke and then; methods with a
     * single behaviour ignore it.
     */
    val kind: Int
    /**
     * The object the callback acts on; its expected type depends on kind and on which method is
     * called.
     */
    val target: Any?

    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        // In this constructor target is taken from the extra argument.
        this.target = extra
    }

    /**
     * Argument order here is target first, then kind, the reverse of the three-argument form.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Only casts the input: the same object is returned, and a null or any non-ResponseWrapper
     * value throws at the cast.
     */
    override fun transform(input: Any?): Any? {
        val wrapper = input as ResponseWrapper
        return wrapper
    }

    override fun apply(input: Any?): FutureResult {
        when (kind) {
            // Kind 0 hands the input straight to the provider and returns its future.
            0 -> return (target as FutureProvider).invoke(input) as FutureResult
            else -> {
                val enabled = input as Boolean?
                val controller = target as TimedCaptureController
                val result: FutureResult
                // Only an explicit true starts the wait; false or null input yields the empty
                // result without touching the session.
                if (true == enabled) {
                    val timeoutNanos = controller.timeoutNanos
                    val checker = ResultChecker(6)
                    // The controller timeout is in nanoseconds but is passed on in milliseconds,
                    // e.g. 2_000_000_000 ns becomes 2000 ms.
                    val toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
                    val waiter = ResultWaiter(checker)
                    val updater = controller.sessionUpdater
                    // The waiter is registered with the session updater before its future is
                    // taken, so capture results arriving from now on reach it.
                    updater.addCaptureResultListener(waiter)
                    val runnable = CaptureRunnable(5, updater, waiter)
                    val future = waiter.future
                    // When the waiter's future finishes, the runnable runs on the updater's
                    // executor with the updater and the waiter.
                    future.delegate.addListener(runnable, updater.executor)
                    // The wait is bounded by the timeout and run on the controller's executor,
                    // then adapted back to a FutureResult.
                    result = FutureAdapters.fromResolver(TimeoutFuture(1, toMillis, future, controller.executor))
                } else {
                    result = EmptyFuture.NULL_RESULT
                }
                return result
            }
        }
    }

    /**
     * Each branch starts work that will later resolve the completer, and returns a label string
     * naming the operation.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        when (kind) {
            15 -> {
                val updater = target as CaptureSessionUpdater
                val runnable = CaptureRunnable(0, updater, completer)
                // The session update runs on the updater's executor, and the runnable receives the
                // completer to resolve.
                updater.executor.execute(runnable)
                return "updateSessionConfigAsync"
            }
            17 -> {
                val task = target as AePrecaptureTask
                task.cameraControl.focusControl.triggerAePrecapture(completer)
                // Marked triggered after the precapture request is issued, so the state reflects a
                // trigger already sent.
                task.state.isTriggered = true
                return "AePreCapture"
            }
            18 -> {
                (target as PostCaptureStep).cameraControl.torchControl.restore()
                // Restoring the torch is done in line here, so the completer is resolved at once
                // with null.
                completer.set(null)
                return "invokePostCaptureFuture"
            }
            19 -> {
                val callback = CompleterCallback(completer, 0)
                (target as StillCaptureQueue).submit(callback)
                return "submitStillCapture"
            }
            21 -> {
                (target as ResultWaiter).completer = completer
                return "waitFor3AResult"
            }
            22 -> {
                val listener = ScreenFlashListener(completer, 1)
                @Suppress("UNCHECKED_CAST")
                (target as AtomicReference<Any?>).set(listener)
                return "OnScreenFlashUiApplied"
            }
            else -> {
                // Every kind not listed above lands here, so a wrong kind surfaces as a
                // ClassCastException on this cast.
                val controller = target as AePrecaptureController
                val runnable = CaptureRunnable(6, controller, completer)
                controller.executor.execute(runnable)
                return "triggerAePrecapture"
            }
        }
    }

    /**
     * Loads a rule model from the given file and, if it loads, hands that model and each task's
     * rule file to a per-task callback.
     */
    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val tasks = target as ArrayList<RuleTask>
        // Layout: 4-byte little-endian JSON length, a JSON object mapping tensor names to shapes,
        // then the little-endian float data of each tensor in sorted name order.
        var tensors: HashMap<String, FloatArrayHolder>? = null
        // When crash shielding has disabled the model utilities, parsing is skipped, tensors stay
        // null and no task is processed.
        if (!CrashShield.isDisabled(ModelUtils::class.java)) {
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // The whole content is read into memory, with available() taken as the file
                    // size.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        // For example a header value of 16 means the JSON occupies bytes 4 to 19
                        // and tensor data starts at offset 20.
                        val jsonLength = header.int
                        var offset = jsonLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                            val names = json.names()
                            val length = names.length()
                            val keys = Array<String>(length) { names.getString(it) }
                            if (length > 1) {
                                // Data blocks are laid out in sorted name order, so keys must be
                                // sorted before offsets are walked.
                                keys.sort()
                            }
                            val parsed = HashMap<String, FloatArrayHolder>()
                            var complete = true
                            for (key in keys) {
                                val shapeArray = json.getJSONArray(key)
                                val rank = shapeArray.length()
                                val shape = IntArray(rank)
                                var size = 1
                                for (i in 0 until rank) {
                                    shape[i] = shapeArray.getInt(i)
                                    // Element count is the product of the shape, e.g. [2, 3] gives
                                    // 6 floats or 24 bytes; an empty shape gives 1.
                                    size *= shape[i]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // A block running past the end of the file abandons the whole
                                // parse, leaving tensors null rather than partial.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val data = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val holder = FloatArrayHolder(shape)
                                // Copies exactly size floats into the holder's array.
                                data.asFloatBuffer().get(holder.data, 0, size)
                                parsed[key] = holder
                                offset = end
                            }
                            if (complete) {
                                tensors = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // Throwables that escape the inner catch are reported to the crash shield for
                // ModelUtils; ordinary exceptions during parsing are swallowed there and also
                // leave tensors null.
                CrashShield.handleThrowable(ModelUtils::class.java, e)
            }
        }
        // Tensor names listed in the key mapping are stored under their mapped name.
        var renamed: HashMap<String, FloatArrayHolder>? = null
        if (tensors != null) {
            val result = HashMap<String, FloatArrayHolder>()
            renamed = result
            // The key mapping is read under the RuleModel crash shield; if that is disabled or
            // reading fails, aliases is null.
            val aliases: Map<String, String>? = if (!CrashShield.isDisabled(RuleModel::class.java)) {
                try {
                    RuleModel.keyMapping
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(RuleModel::class.java, e)
                    null
                }
            } else {
                null
            }
            for ((name, value) in tensors) {
                var key = name
                if (aliases!!.containsKey(name)) {
                    val alias = aliases[name]
                    // A name mapped to a null alias aborts renaming, so no model is built.
                    if (alias == null) {
                        renamed = null
                        break
                    }
                    key = alias
                }
                result[key] = value
            }
        }
        // A constructor failure yields no model instead of propagating.
        val model: RuleModel? = if (renamed != null) {
            try {
                RuleModel(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (task in tasks) {
                val builder = StringBuilder().append(task.name).append('_')
                // The rule file name starts with the task name and an underscore, followed by what
                // StringHelper builds from the version and the _rule suffix.
                val fileName = StringHelper.appendSuffix(task.version, "_rule", builder)
                val callback: FileCallback = com.google.firebase.messaging.g_2(5, task, model)
                val ruleFile = File(ModelUtils.getModelDirectory(), fileName)
                val ruleUri = task.ruleUri
                // A missing file with a known URI is downloaded first, and the download task runs
                // the callback; otherwise the callback gets the file directly, which may not exist
                // when the task has no URI.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, callback).execute()
                    continue
                }
                callback.onFileReady(ruleFile)
            }
        }
    }

    override fun accept(value: Any?) {
        // Casts the value and forwards the event unchanged to the sink.
        val event = value as Event
        (target as EventSink).send(event)
    }

    fun scaled(t: Float): Float {
        // Scales t by the current zoom ratio, e.g. a ratio of 2.0 and t of 0.5 give 1.0.
        return (target as ZoomState).ratio.current() * t
    }

    override fun consume(presentationTimeUs: Long, buffer: ParsableBuffer) {
        @Suppress("UNCHECKED_CAST")
        SeiReader.consume(presentationTimeUs, buffer, (target as CaptionOutputs).outputs as Array<SampleSink>)
    }

    override fun onImageAvailable(source: ImageSource) {
        val controller = target as ZslController
        try {
            // Only the newest image is taken; a null image is ignored.
            val image = source.acquireLatestImage()
            if (image != null) {
                controller.imageRingBuffer.enqueue(image)
                return
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException while acquiring is logged and swallowed, so the listener
            // keeps running.
            Logger.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun onResult(response: ApiResponse) {
        when (kind) {
            // Kind 4 forwards the whole response to the handler unchanged.
            4 -> (target as ResponseHandler).invoke(response)
            10 -> {
                val holder = target as AppSettingsHolder
                if (response is Success) {
                    // Success replaces the stored settings; a failure leaves the previous settings
                    // in place.
                    holder.appSettings = response.value as AppSettings
                } else if (response is Failure) {
                    val throwable = ErrorUnwrapper.extractThrowable(response.error)
                    // Both branches log the same message at error level; the throwable is attached
                    // only when one could be extracted.
                    if (throwable == null) {
                        val filter = ChatLogger.filter
                        val level = LogLevel.ERROR
                        if (filter.isLoggable(level, "Chat:AppSettingManager")) {
                            ChatLogger.logger.log(level, "Chat:AppSettingManager", "[loadAppSettings] failed: " + response.error, null)
                        }
                    } else {
                        val filter = ChatLogger.filter
                        val level = LogLevel.ERROR
                        if (filter.isLoggable(level, "Chat:AppSettingManager")) {
                            ChatLogger.logger.log(level, "Chat:AppSettingManager", "[loadAppSettings] failed: " + response.error, throwable)
                        }
                    }
                }
            }
            else -> {
                val state = (target as MessageActionsViewModel).uiState
                // Other kinds only clear the loading flag, whatever the response was.
                state.update(null, (state.value as ChannelState).copy(isLoading = false))
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            25 -> {
                val listener = p1 as PlayerListener
                // Kinds 25 to 27 notify a player listener with the stored command, metadata or
                // playback info.
                listener.onCommand(target as PlayerCommand)
            }
            26 -> {
                val listener = p1 as PlayerListener
                listener.onMetadata((target as PlaybackSnapshot).info.metadata)
            }
            27 -> {
                val listener = p1 as PlayerListener
                listener.onPlaybackInfo(target as PlaybackInfo)
            }
            28 -> {
                val state = p1 as PlayerState
                // Kind 28 stores the playback error; a null target clears it.
                state.error = target as PlaybackException?
            }
            else -> {
                val state = p1 as PlayerState
                val dropped = state.droppedFrameCount
                val delta = target as PlaybackDelta
                // Any other kind adds to the frame counts, e.g. 3 dropped plus a delta of 2 gives
                // 5.
                state.droppedFrameCount = dropped + delta.droppedFrames
                state.renderedFrameCount += delta.renderedFrames
            }
        }
    }

    override fun onComplete(p1: Task<Any?>) {
        // The task argument is not inspected; only the stored intent is passed on.
        I_2.a(target as Intent)
    }

    override fun onSuccess(p1: Void?) {
        // The stored instance and the result are passed on.
        FirebaseMessaging.a(target as FirebaseMessaging, p1)
    }

    override fun then(p1: Task<Any?>): Any? {
        // Kind selects between handling a crash report result, releasing a latch, and running the
        // stored callable to get a new task.
        when (kind) {
            5 -> {
                val enqueued: Boolean
                // Kind 5 returns true whenever the report was enqueued, whether or not its file
                // could then be deleted.
                if (p1.isSuccessful) {
                    val report = p1.result as CrashReport
                    val log = CrashLog.logger
                    log.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId)
                    val reportFile = report.file
                    // The local report file is deleted after enqueuing; a failed delete is only
                    // logged.
                    if (reportFile.delete()) {
                        log.debug("Deleted report file: " + reportFile.path)
                    } else {
                        log.warn("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    enqueued = true
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", p1.exception)
                    enqueued = false
                }
                return enqueued
            }
            6 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            else -> return (target as ReportCallable).call() as Task<*>
        }
    }
}
