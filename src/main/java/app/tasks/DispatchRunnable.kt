/*
 * Runs one of many small deferred actions, chosen by the integer kind given at construction,
 * against a single untyped target that run casts to whatever type that kind expects. If the target
 * has the wrong type for the kind, the cast throws ClassCastException when the action runs. Most
 * kinds call one method on the target. The longer branches release preview and video surfaces,
 * count down a gate, hand the next image to a queue, load crash report files from a directory, and
 * fold queued keyboard commands into input method calls. Any kind that is not matched, including
 * negative ones, reaches the keyboard branch.
 */
package app.tasks

import android.view.View
import android.view.inputmethod.InputMethodManager
import binding.ValueHolder
import cameracore.CameraController
import cameracore.StateCallback
import capture.PendingCapture
import channels.ConnectionTask
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import compose.ScopedTask
import crashreport.CrashDataReader
import crashreport.CrashLog
import crashreport.CrashReadMessages
import chat.ui.ChatMessageLists
import files.SafeFiles
import futures.CancellableFuture
import futures.ResultCompleter
import imaging.ImageCloser
import imaging.ImageQueue
import imaging.PreviewOwner
import imaging.SessionProcessor
import info.NetworkInfo
import info.UserInfo
import input.StateMonitor
import jobs.Cancellation
import keyboard.KeyboardCommand
import keyboard.KeyboardController
import lazyvalue.LazyValue
import lifecycle.LifecycleTask
import logging.DataTag
import logging.LogLevel
import playback.PlaybackCounter
import player.SurfaceListener
import preview.PreviewSession
import refresh.Refresher
import registry.Registry
import render.FrameScheduler
import resources.ResourceEntry
import resources.ResourceHandle
import resources.ResourceMap
import resources.ResourceTracker
import sheet.SettleTracker
import state.ControllerRef
import surface.SurfaceRequestHandle
import sync.CountdownGate
import textfield.DropdownIconDelegate
import textfield.EndIconDelegate
import threads.Threads
import tracking.BackgroundWorker
import util.PendingUpdate
import version.VersionManager
import video.VideoSurfaceOwner
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.text.Charsets

/**
 * The only state is the target and the kind, so one instance can be posted many times, and each
 * run repeats the same action on the same target.
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val baseExecutorService = target as BaseExecutorService
                // Once the idle time reaches the limit, the holder is flagged for refresh and the
                // idle time goes back to zero. Before the flag can be raised again, the idle time
                // has to build up from zero once more.
                if (baseExecutorService.idleTime >= 300000L) {
                    (baseExecutorService.holder.value as ExecutorHolder).needsRefresh = true
                    baseExecutorService.idleTime = 0L
                }
            }
            1 -> PendingUpdate.perform(target as PendingUpdate)
            2 -> {
                val tracker = target as SettleTracker
                // This is cleared first, so a new settle step can be posted while this one is
                // running.
                tracker.posted = false
                val sideSheetBehavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = sideSheetBehavior.i
                // While the drag helper's settle() returns true, the tracker is asked to settle
                // toward the same target state again. Otherwise r is called with that state, but
                // only when h equals 2.
                if (dragHelper != null && dragHelper.settle()) {
                    tracker.settleTo(tracker.targetState)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.r(tracker.targetState)
                }
            }
            3 -> {
                val capture = target as PendingCapture
                val completer = capture.completer as ResultCompleter<Any?>?
                if (completer != null) {
                    // This completes with null at most once. Because the completer is cleared
                    // afterwards, a repeated run finds null and does nothing.
                    completer.complete(null)
                    capture.completer = null
                }
            }
            4 -> {
                val gate = target as CountdownGate
                synchronized(gate.lock) {
                    // After the gate is released, later runs change nothing. Each run lowers
                    // pending by one: reaching exactly zero opens the gate, and going below zero
                    // stores an IllegalStateException as the gate's error. Example: with pending
                    // 2, the first run leaves 1 and the second reaches 0 and calls open.
                    if (!gate.released) {
                        val remaining = --gate.pending
                        if (remaining <= 0L) {
                            // Counting below zero means more arrivals than expected
                            if (remaining < 0L) {
                                val illegalStateException = IllegalStateException()
                                synchronized(gate.lock) {
                                    gate.error = illegalStateException
                                }
                            } else {
                                gate.open()
                            }
                        }
                    }
                }
            }
            5 -> Cancellation.cancel(target as ScopedTask, null)
            6 -> {
                // Kind 5 cancels with no cause, but this branch cancels with an exception that
                // carries a fixed message.
                val cancellation = Cancellation.exception("SurfaceRequest has been cancelled.", null)
                Cancellation.cancel(target as SurfaceRequestHandle, cancellation)
            }
            7 -> (target as EndIconDelegate).animateIcon(true)
            8 -> {
                val delegate = target as DropdownIconDelegate
                // The arrow and the stored flag both take the popup's current visibility, so the
                // delegate's flag matches what is on screen.
                val isPopupShowing = delegate.dropdown.isPopupShowing
                delegate.updateArrow(isPopupShowing)
                delegate.popupShowing = isPopupShowing
            }
            9 -> (target as TextInputLayout).d.requestLayout()
            10 -> {
                val queue = target as ImageQueue
                // Under the queue lock, the finished current image is cleared and the one waiting
                // image is taken out of the pending slot before it is processed. This way each
                // waiting image is handed over only once.
                synchronized(queue.lock) {
                    queue.current = null
                    val pending = queue.pending
                    if (pending != null) {
                        queue.pending = null
                        queue.process(pending)
                    }
                }
            }
            11 -> (target as SessionProcessor).shutdown()
            12 -> {
                val reader = target as CrashDataReader
                val directory = reader.directory
                val logger = reader.logger
                // Nothing is read when the directory does not exist. Inside the try, a new parser
                // is created before any file is listed.
                if (SafeFiles.exists(directory, logger)) {
                    try {
                        reader.parser = reader.parserFactory.invoke() as com.google.gson.d_2
                        val files = SafeFiles.listFiles(directory, logger)
                        if (files != null) {
                            for (file in files) {
                                val name = file.name
                                val decryptor = reader.decryptor
                                // Each known file fills its own field; other files are skipped
                                when (name) {
                                    "crash_log" -> {
                                        // The crash log is read directly as UTF-8 text, while user
                                        // and network information go through reader.readFile with
                                        // the decryptor. In every case a null read stores null in
                                        // the field, replacing any earlier value.
                                        val text = SafeFiles.readText(file, Charsets.UTF_8, logger)
                                        reader.crashLog = if (text != null) {
                                            reader.crashLogDeserializer.deserialize(text) as CrashLog?
                                        } else {
                                            null
                                        }
                                    }
                                    "user_information" -> {
                                        val text = reader.readFile(file, decryptor)
                                        reader.userInfo = if (text != null) {
                                            reader.userInfoDeserializer.parse(text) as UserInfo?
                                        } else {
                                            null
                                        }
                                    }
                                    "network_information" -> {
                                        val text = reader.readFile(file, decryptor)
                                        reader.networkInfo = if (text != null) {
                                            reader.networkInfoDeserializer.deserialize(text) as NetworkInfo?
                                        } else {
                                            null
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: SecurityException) {
                        // Only SecurityException is caught here, and it is logged with two data
                        // tags. cleanUp runs in the finally block whether reading succeeded or
                        // not.
                        ChatMessageLists.logToTargets(
                            reader.logger,
                            LogLevel.ERROR,
                            kotlin.collections.D_2.k(arrayOf(DataTag.MAINTAINER, DataTag.TELEMETRY)),
                            CrashReadMessages.READ_FAILED,
                            e,
                            48,
                        )
                    } finally {
                        reader.cleanUp()
                    }
                }
            }
            13 -> (target as Refresher).refresh()
            14 -> (target as StateMonitor).refresh()
            15 -> {
                val session = ((target as PreviewOwner).state as ValueHolder).value as PreviewSession?
                if (session != null) {
                    val entry = session.surface
                    // The main-thread check runs only when a session exists, and before the
                    // entry's flags are read.
                    Threads.checkMainThread()
                    // The request flag is set only when the entry is neither released nor already
                    // requested, so repeated runs leave it as it is.
                    if (!entry.released && !entry.releaseRequested) {
                        entry.releaseRequested = true
                    }
                }
            }
            16 -> {
                val counter = target as PlaybackCounter
                // Each run takes one off the pending count, and nothing stops it from going below
                // zero.
                counter.pendingCount--
            }
            17 -> {
                val callback = target as StateCallback
                // The camera is closed only from states 4 or 5. In any other state this run does
                // nothing.
                if (callback.controller.state == 4 || callback.controller.state == 5) {
                    callback.controller.closeCamera(false)
                }
            }
            18 -> {
                val ref = target as ControllerRef
                // A reopen is tried only while the controller's state is 10.
                if ((ref.controller as CameraController).state == 10) {
                    (ref.controller as CameraController).tryReopen()
                }
            }
            // Passing true asks the future to cancel even if it is already running.
            19 -> (target as CancellableFuture<*>).cancel(true)
            20 -> {
                val owner = target as VideoSurfaceOwner
                val surface = owner.surface
                // Players are detached from the surface before the surface and its texture are
                // released, and only when a surface exists. The listener list is copy-on-write, so
                // listeners added during the loop are not visited.
                if (surface != null) {
                    for (listener in owner.listeners as CopyOnWriteArrayList<SurfaceListener>) {
                        listener.player.setOutputSurface(null)
                    }
                }
                val surfaceTexture = owner.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Both fields are cleared even if they were already null, so a later run finds
                // nothing to release.
                owner.surfaceTexture = null
                owner.surface = null
            }
            21 -> (target as ConnectionTask).start()
            22 -> FrameScheduler.dispatch(target as FrameScheduler)
            23 -> (target as BackgroundWorker).execute()
            24 -> (target as ResourceHandle).close()
            25 -> {
                val tracker = target as ResourceTracker
                // closed is set before flush, so the flush runs with the tracker already marked
                // closed.
                tracker.closed = true
                tracker.flush()
            }
            26 -> (target as ImageCloser).closeAll()
            27 -> (target as LifecycleTask).stop()
            28 -> {
                val map = (target as Registry).entries as ResourceMap<*, *>?
                if (map != null) {
                    for (entry in map.values as Collection<ResourceEntry>) {
                        entry.release()
                    }
                }
            }
            else -> {
                val keyboard = target as KeyboardController
                // The pending update is cleared at the start, before either of the early exits.
                keyboard.pendingUpdate = null
                val view = keyboard.view
                val focused = view.isFocused
                val commands = keyboard.commands
                // If this view does not have focus and another text editor in the same window
                // does, the queued commands are thrown away without calling the input method.
                if (!focused) {
                    val focusedView = view.rootView.findFocus()
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        commands.clear()
                        return
                    }
                }
                // Fold the queued commands into one restart decision and one visibility decision
                var restart: Boolean? = null
                var show: Boolean? = null
                val content = commands.content
                val size = commands.size
                // Ordinal 0 sets restart and show to true, and ordinal 1 sets both to false.
                // Ordinals 2 and 3 change only show, and they are ignored once restart is false.
                // Example: ordinals 1 then 2, where the second is ShowKeyboard, leave restart
                // false and show false, so the keyboard is hidden and then input is restarted.
                for (i in 0 until size) {
                    val command = content[i] as KeyboardCommand
                    val ordinal = command.ordinal
                    if (ordinal == 0) {
                        restart = true
                        show = true
                    } else if (ordinal == 1) {
                        restart = false
                        show = false
                    } else if ((ordinal == 2 || ordinal == 3) && restart != false) {
                        show = command == KeyboardCommand.ShowKeyboard
                    }
                }
                // The queue is emptied before any input method call.
                commands.clear()
                val ime = keyboard.ime
                // When restart is true, the restart comes before the show or hide call. When it is
                // false, the restart comes after. When it is null, there is no restart.
                if (restart == true) {
                    ((ime.inputMethodManager as LazyValue).value as InputMethodManager).restartInput(ime.view as View)
                }
                if (show != null) {
                    if (show) {
                        ((ime.controller as VersionManager).delegate as VersionManager).showKeyboard()
                    } else {
                        ((ime.controller as VersionManager).delegate as VersionManager).hideKeyboard()
                    }
                }
                if (restart == false) {
                    ((ime.inputMethodManager as LazyValue).value as InputMethodManager).restartInput(ime.view as View)
                }
            }
        }
    }
}
