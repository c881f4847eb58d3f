/*
 * Dispatches one of thirteen branches chosen by kind, casting target and extras to the types that
 * branch expects, so a mismatched kind and argument pair fails with a ClassCastException. The
 * branches cover capture-session config updates, capture-result listener sets, surface release,
 * use-case state, session events, image sources, a bitmap loader, click logging, player state
 * updates, player messages and font retrieval.
 */
package tasks2

import analytics.click.ClickListenerRegistry
import analytics.click.ClickLogger
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import android.view.Surface
import android.widget.ImageView
import androidx.media3.exoplayer.ExoPlaybackException
import capture.ResultListenerSet
import completion.CaptureCompleter
import concurrent.FutureAdapter
import fonts.FontCallback
import futures.FutureChains
import imaging.ImageSource
import media.Timeline
import player.MediaSourceSnapshot
import player.PlaybackInfo
import player.PlaybackInternals
import player.PlayerImpl
import player.PlayerMessage
import player.PlaylistTimeline
import session.SessionEvent
import session.SessionListener
import session.UseCaseAttachInfo
import util.Diagnostics
import java.util.concurrent.atomic.AtomicBoolean

// Runs one of several callbacks selected by [kind], with [target] and [extras] as its arguments.
public class CallbackRunnable(
    val kind: Int,
    val target: Any,
    val extras: Any
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val updater = this.target as CaptureSessionUpdater
                // updateSessionConfig returns an id used by the waiter, and the resulting future's
                // outcome is passed on to the completer in extras.
                val updateId = updater.updateSessionConfig()
                FutureChains.propagate(
                    FutureAdapter.getFuture(SessionUpdateWaiter(updater, updateId)),
                    this.extras as CaptureCompleter
                )
            }
            1 -> {
                val listenerSet = this.target as ResultListenerSet
                // Listeners whose onCaptureResult returns true are collected first and removed
                // after the loop, since removing from the set while iterating it would break the
                // iteration.
                val hashSet = HashSet<CaptureResultListener>()
                val listeners = listenerSet.listeners as HashSet<CaptureResultListener>
                for (listener in listeners) {
                    if (listener.onCaptureResult(this.extras as TotalCaptureResult?)) {
                        hashSet.add(listener)
                    }
                }
                if (hashSet.isNotEmpty()) {
                    listeners.removeAll(hashSet)
                }
            }
            2 -> {
                (this.target as Surface).release()
                (this.extras as SurfaceTexture).release()
            }
            3 -> {
                val cameraController = this.target as CameraController
                val str = this.extras as String
                cameraController.debugLog("Use case " + str + " INACTIVE", null)
                val map = cameraController.useCaseAttachState.attachInfo as LinkedHashMap<String, UseCaseAttachInfo>
                // A use case that is still attached only loses its active flag; one that is
                // neither active nor attached is dropped from the map.
                if (map.containsKey(str)) {
                    if (map[str] != null) {
                        val attachInfo = map[str]!!
                        attachInfo.active = false
                        if (!(attachInfo.attached)) {
                            map.remove(str)
                        }
                    } else {
                        // A key mapped to null throws instead of being skipped.
                        throw NullPointerException()
                    }
                }
                // Listeners are told of the change even when the key is absent.
                cameraController.onUseCasesChanged()
            }
            4 -> (this.target as SessionListener).onEvent(this.extras as SessionEvent)
            5 -> {
                val captureRequestHolder = this.extras as CaptureRequestHolder
                ((this.target as CaptureSessionUpdater).resultListeners.listeners as HashSet<Any?>).remove(captureRequestHolder)
            }
            6 -> (this.target as AePrecaptureController).start(this.extras as CaptureCompleter)
            7 -> {
                val imageSource = this.target as ImageSource
                imageSource.release()
                // After the image source is released, the feature is switched off and its image
                // writer, if any, is closed.
                val featureWrapper = this.extras as FeatureWrapper
                (featureWrapper.enabled as AtomicBoolean).set(false)
                (featureWrapper.imageWriter as ImageWriter?)?.close()
            }
            8 -> com.braze.images.f_2.a(this.target as Bitmap, this.extras as ImageView)
            9 -> {
                val queriedEvent = this.target as String
                val buttonText = this.extras as String
                val listeners = ClickLogger.activeListeners
                ClickListenerRegistry.logClickEvent(queriedEvent, buttonText, *(FloatArray(0)))
            }
            10 -> {
                val player = this.target as PlayerImpl
                val update = this.extras as androidx.recyclerview.widget.G_2
                // Acknowledged operations are subtracted from the pending count, and the state
                // update below runs only when it reaches zero, e.g. 3 pending minus 2 acknowledged
                // leaves 1 and defers it.
                player.pendingOperationAcks -= update.c
                val i = player.pendingOperationAcks
                // A discontinuity reported by any partial update is remembered until the final
                // update applies it.
                if (update.d) {
                    player.pendingDiscontinuityReason = update.e
                    player.pendingDiscontinuity = true
                }
                if (i == 0) {
                    var z = false
                    val timeline = (update.f as PlaybackInfo).timeline
                    // Moving from a non-empty to an empty timeline clears the masking window
                    // position.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val immutableList = (timeline as PlaylistTimeline).timelines
                        // The playlist must hold one child timeline per media source snapshot,
                        // matched by index.
                        Diagnostics.checkState(immutableList.size == player.mediaSourceSnapshots.size)
                        for (i2 in 0 until immutableList.size) {
                            (player.mediaSourceSnapshots[i2] as MediaSourceSnapshot).timeline = immutableList[i2] as Timeline
                        }
                    }
                    var j = -9223372036854775807L
                    if (player.pendingDiscontinuity) {
                        // A discontinuity is reported only if the new period or start position
                        // differs from what the player already holds.
                        z = !((update.f as PlaybackInfo).periodId == player.playbackInfo.periodId &&
                            (update.f as PlaybackInfo).discontinuityStartPositionUs == player.playbackInfo.positionUs)
                        if (z) {
                            // Ads and empty timelines use the raw start position; otherwise the
                            // period's offset in its window is added, e.g. start 5_000_000 us in a
                            // period at 2_000_000 us gives 7_000_000 us.
                            j = if (timeline.isEmpty() || (update.f as PlaybackInfo).periodId.isAd()) {
                                (update.f as PlaybackInfo).discontinuityStartPositionUs
                            } else {
                                val info = update.f as PlaybackInfo
                                val period = player.period
                                timeline.getPeriodByUid(info.periodId.periodUid, period)
                                info.discontinuityStartPositionUs + period.positionInWindowUs
                            }
                        }
                    }
                    // The flag is cleared whether or not a discontinuity was reported.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(update.f as PlaybackInfo, 1, z, player.pendingDiscontinuityReason, j, -1)
                }
            }
            11 -> {
                val message = this.extras as PlayerMessage
                val internals = this.target as PlaybackInternals
                try {
                    synchronized(message) {}
                    // Cancelled messages are dropped without delivery and without being marked
                    // processed.
                    if (message.isCanceled) {
                        return
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // Marked processed even if the handler throws.
                        message.markAsProcessed(true)
                    }
                    return
                } catch (e2: ExoPlaybackException) {
                    Diagnostics.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2)
                    throw RuntimeException(e2)
                }
            }
            else -> (this.target as FontCallback).onFontRetrieved(this.extras as Typeface)
        }
    }
}
