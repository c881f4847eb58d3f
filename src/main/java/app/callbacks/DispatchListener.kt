/*
 * Routes many kinds of framework callbacks through one object that holds only a target and an
 * integer kind. Each interface method casts target to the type it needs, and the cast throws
 * ClassCastException if kind and target don't match. Data flows from the callback into the target:
 * activity results go to a crop screen, campaign JSON goes to trigger or device state, completers
 * go to the futures that will finish them, image readers go to captors or writers, and
 * input-method content goes to a session. Methods that never test kind use target the same way for
 * every instance.
 */
package app.callbacks

import activityresult.ActivityResult
import activityresult.ActivityResultCallback
import adapters.FutureAdapter
import ads.AttachmentActionAdapter
import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.ClipData.Item
import android.media.Image
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputContentInfo
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.workDataOf
import calls.ChatCallback
import camera.CameraEvent
import camera.CameraEventListener
import camera.CameraUpdate
import camera.CameraUpdateListener
import camera.Counter
import camera.RequestHandler
import campaigns.Json
import capture.ImageCaptor
import channels.EventSink
import collect.ImmutableStringList
import collect.ListUtils
import com.braze.models.cards.ICardListener
import com.braze.ui.feed.view.BaseFeedCardView
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import compat.ContentInfoImpl
import concurrent.FutureResult
import consumers.StateConsumer
import app.contentcards.SwitchLambda
import cropping.ActivityHolder
import app.dispatch2.EmptyFuture
import display.DeviceProperties
import display.InAppMessage
import drops.DropReason
import executors.CameraExecutors
import extractor.TimeBase
import extractor.TimeConverter
import app.chat.format.DispatchFunction
import futures.Completer
import futures.Resolver
import holders.LazyHolder
import imaging.CameraInternal
import imaging.ImageReaderProxy
import imaging.OnImageAvailableListener
import inputconnection.CommitContentListener
import app.chat.adapter.TaggedAdapter
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.state.sync.internal.SyncMessagesWork
import jobs.CompletionSource
import jobs.DeferredValue
import logging.Priority
import logging.TaggedLogger
import logs.Logging
import media.TrackList
import messages.MessageHandler
import model.WorkSpecification
import app.notifications2.StringPairCallback
import observers.ObserverFunction
import offline.ChannelSyncStarter
import persistence.Store
import pipeline.CaptureConfig
import pipeline.CaptureError
import platform.PlatformContentBuilder
import processing.SettableFutureTest
import processing.SurfaceOutputImpl
import queries.QueryFunction
import repository.CameraRepository
import requests.LoadingListener
import app.result.ApiResponse
import app.result.Success
import scheduling.WorkScheduler
import sharing.ImageSink
import sync.SyncRequestBuilder
import synchronization.CriticalSection
import app.tasks.TaskRunnable
import trackselection.Holder2
import trackselection.TrackEntry
import trackselection.TrackInfoFactory
import uploader.Dispatcher
import util.Util
import view.ClipDataBuilderCompat
import view.ContentInfoCompat
import view.ContentReceivers
import view.LegacyClipDataHelper
import widget.Session

// Shared callback adapter: [kind] selects the behaviour of an instance and [target] is the object it works on.
class DispatchListener(
  val target: Any,
  val kind: Int,
) : OnCompleteListener<Any?>,
    Resolver,
    CameraEventListener,
    ActivityResultCallback,
    CameraUpdateListener,
    OnImageAvailableListener,
    TrackInfoFactory,
    ChatCallback,
    Observer<Any?>,
    CommitContentListener,
    StringPairCallback,
    NativeAd.OnNativeAdLoadedListener,
    TimeConverter,
    StateConsumer,
    CriticalSection,
    ICardListener {

  /**
   * Kind 3 handles the result of picking an image to crop. Every other kind forwards the result
   * unchanged.
   */
  override fun handleResult(result: Any?) {
    when (kind) {
      3 -> {
        val activityResult = result as ActivityResult
        val repository = this.target as CameraRepository
        if (activityResult.resultCode == RESULT_OK) {
          // Prefers the URI carried in the result intent. It falls back to repository.pending only
          // when the intent or its data is null.
          val uri: Uri? = activityResult.data?.data ?: repository.pending as Uri?
          val activity = (repository.lock as ActivityHolder).activity as CropImageActivity
          if (uri == null) {
            activity.j()
          } else {
            // c is set even when e is null, in which case the asynchronous load is skipped.
            activity.c = uri
            val cropImageView = activity.e
            cropImageView?.setImageUriAsync(uri)
          }
        } else {
          ((repository.lock as ActivityHolder).activity as CropImageActivity).j()
        }
      }

      else -> {
        val activityResult = result as ActivityResult
        // The cast smart-casts target so the next line can invoke it as a function with the
        // ActivityResult.
        this.target as DispatchFunction
        target(activityResult)
      }
    }
  }

  /**
   * Converts a time in microseconds to a sample index by scaling with timeScale and then clamping
   * to 0..sampleCount-1. Example: timeScale 44100 and timeUs 500000 give 22050, and with
   * sampleCount 1000 that clamps to 999. It multiplies before dividing so that sub-second
   * precision is not truncated away.
   */
  override fun toSampleIndex(timeUs: Long): Long {
    val timeBase = this.target as TimeBase
    return Util.constrain(timeUs * timeBase.timeScale / 1000000L, 0L, timeBase.sampleCount - 1L)
  }

  /**
   * Every event goes to the sink unchanged, whatever the kind.
   */
  override fun onEvent(event: CameraEvent) {
    (target as EventSink).send(event)
  }

  override fun onUpdate(update: CameraUpdate) {
    (target as UpdateForwarderHolder).let { }
  }

  /**
   * Both branches read campaigns from the same Json payload.
   */
  override fun accept(output: Any) {
    val json = output as Json
    when (kind) {
      14 -> {
        val inAppMessage = target as InAppMessage
        // A HashSet is used so that an event name shared by several triggers or campaigns appears
        // only once.
        val contextualTriggers = HashSet<String>()
        for (group in json.campaigns()) {
          for (trigger in group.triggers()) {
            // Triggers whose event name is null or empty are skipped.
            if (!TextUtils.isEmpty(trigger.event().name())) {
              contextualTriggers.add(trigger.event().name())
            }
          }
        }
        if (contextualTriggers.size > 50) {
          Logging.info("Too many contextual triggers defined - limiting to 50")
        }
        Logging.debug("Updating contextual triggers for the following analytics events: $contextualTriggers")
        inAppMessage.listener.update(contextualTriggers)
      }

      else -> {
        val deviceProperties = target as DeviceProperties
        // Once the device is marked as a test device, later payloads change nothing here.
        if (!deviceProperties.isTestDevice) {
          val preferences = deviceProperties.preferences
          // Because && short-circuits, fetchCount only advances while isFreshInstall is true.
          // Example: from fetchCount 4, the increment gives 5, so the flag is cleared and
          // persisted, and the counter stops advancing after that.
          if (deviceProperties.isFreshInstall && ++deviceProperties.fetchCount >= 5) {
            deviceProperties.isFreshInstall = false
            preferences.putBoolean("fresh_install", false)
          }
          // The first test campaign marks and persists the flag. The break stops the scan, so
          // further test campaigns cause no repeated writes or logs.
          for (e in json.campaigns()) {
            if (e.isTestCampaign()) {
              deviceProperties.isTestDevice = true
              preferences.putBoolean("test_device", true)
              Logging.info("Setting this device as a test device")
              break
            }
          }
        }
      }
    }
  }

  override fun onResult(result: ApiResponse) {
    // Responses that are not Success are ignored without any callback. A Success whose value is
    // not a Message throws at the cast.
    if (result is Success) {
      val message = result.value as Message
      (target as MessageHandler).onMessage(message)
    }
  }

  override fun onChanged(value: Any?) {
    (target as ObserverFunction).invoke(value)
  }

  /**
   * Each kind stores the completer where its target will later complete it, then returns a fixed
   * string label. Kind 5 instead chains completion onto a shutdown future.
   */
  override fun attachCompleter(completer: Completer): Any {
    return when (kind) {
      1 -> {
        val requestCompleterListener = target as LoadingListener
        requestCompleterListener.completer = completer

        "RequestCompleteListener[$requestCompleterListener]"
      }

      5 -> {
        val requestHandler = target as RequestHandler
        val cameraX = requestHandler.repository
        // Choosing, creating and storing the pending future all happen under cameraX.lock, so
        // concurrent shutdown calls share a single future.
        val activeResourcesListener = synchronized(cameraX.lock) {
          // With no cameras there is nothing to release, so it returns the existing pending
          // future, or EmptyFuture.EMPTY if there is none.
          if ((cameraX.cameras as LinkedHashMap<*, *>).isEmpty()) {
            cameraX.pending as FutureResult? ?: EmptyFuture.EMPTY
          } else {
            // An existing pending future is reused. Otherwise a new one is created whose completer
            // is captured by DispatchListener kind 13, and that branch stores it as
            // repository.deinitCompleter.
            val activeResourcesFuture = cameraX.pending as FutureResult? ?: FutureAdapter.getFuture(
              DispatchListener(cameraX, 13),
            )
            cameraX.pending = activeResourcesFuture
            (cameraX.releasingCameras as HashSet<Any?>).addAll((cameraX.cameras as LinkedHashMap<*, *>).values)
            // Every camera is recorded in releasingCameras before its release starts. TaskRunnable
            // kind 14 runs on the direct executor when that camera's release finishes, and the map
            // is then cleared so a later call sees no cameras.
            for (releasable in (cameraX.cameras as LinkedHashMap<*, *>).values) {
              (releasable as CameraInternal).release().addListener(
                TaskRunnable(14, cameraX, releasable),
                CameraExecutors.directExecutor(),
              )
            }
            (cameraX.cameras as LinkedHashMap<*, *>).clear()
            activeResourcesFuture
          }
        }
        // The listener is added outside the lock. TaskRunnable kind 3 receives the handler and the
        // completer and runs on the handler's own executor once the chosen future finishes.
        activeResourcesListener.addListener(
          TaskRunnable(3, requestHandler, completer),
          requestHandler.executor,
        )
        "CameraX shutdownInternal"
      }

      // The completer is not kept here. It is captured by DispatchFunction kind 17 together with
      // the deferred value, which runs when the deferred completes.
      8 -> {
        val deferred: CompletionSource = target as DeferredValue
        deferred.onCompletion(
          DispatchFunction(17, completer, deferred),
        )
        "Deferred.asListenableFuture"
      }

      // This is the branch reached from the future created at kind 5. Writing under
      // repository.lock matches the lock that guards the pending future there.
      13 -> {
        val repository = target as CameraRepository
        synchronized(repository.lock) {
          repository.deinitCompleter = completer
        }
        "CameraRepository-deinit"
      }

      22 -> {
        val future = target as SettableFutureTest<*>
        future.completer = completer
        "SettableFuture hashCode: ${future.hashCode()}"
      }

      else -> {
        val output = target as SurfaceOutputImpl
        output.closeCompleter = completer
        "SurfaceOutputImpl close future complete"
      }
    }
  }

  override fun onComplete(task: Task<Any?>) {
    com.braze.managers.b0_2.a(this.target as com.braze.managers.b0_2, task)
  }

  override fun onNativeAdLoaded(nativeAd: NativeAd) {
    // Both branches invoke target with the loaded ad and differ only in the type target is cast
    // to.
    when (kind) {
      19 -> {
        this.target as AttachmentActionAdapter
        target(nativeAd)
      }

      else -> {
        this.target as SwitchLambda
        target(nativeAd)
      }
    }
  }

  override fun done(image: ImageReaderProxy) {
    when (kind) {
      12 -> {
        val imageCaptor = target as ImageCaptor
        try {
          // If no image is available, null is returned, and that is reported as a capture failure
          // without a cause.
          val imageProxy = image.acquireLatestImage()
          if (imageProxy != null) {

            imageCaptor.onImageCaptured(imageProxy)

          } else {
            // Failures are reported only when a capture config is present. Otherwise the missing
            // image is dropped with no callback.
            val config = imageCaptor.config as CaptureConfig?
            if (config != null) {
              val callback = config.requestId
              val exception = ImageCaptureException(
                "Failed to acquire latest image",
                null,
              )
              imageCaptor.onCaptureFailed(CaptureError(callback, exception))
            }
          }
        } catch (e: IllegalStateException) {
          val config = imageCaptor.config as CaptureConfig?
          if (config != null) {
            val exception = ImageCaptureException(
              "Failed to acquire latest image",
              e,
            )
            imageCaptor.onCaptureFailed(CaptureError(config.requestId, exception))
          }
        }
      }

      7 -> {
        val counter = target as Counter
        // Only the increment is guarded by the lock. handleImage runs outside it.
        synchronized(counter.lock) { counter.count++ }
        counter.handleImage(image)
      }

      else -> {
        val sharedImageProcessor = target as ImageSink

        // Checking closed under the same lock means no image is acquired or queued once the
        // processor is closed.
        synchronized(sharedImageProcessor.lock) {
          if (!sharedImageProcessor.closed) {
            val imageProxy = image.acquireNextImage()
            // This local image shadows the parameter from here on. A null proxy or a null
            // underlying image skips the write.
            val image: Image? = imageProxy?.getImage()
            if (image != null) {
              if (sharedImageProcessor.overrideTimestamp) {
                val hardwareBufferTimestamp =
                  sharedImageProcessor.timestamp
                // -1 marks that no hardware timestamp has been recorded, so the image keeps its
                // own timestamp.
                if (hardwareBufferTimestamp != -1L) {
                  image.timestamp = hardwareBufferTimestamp
                }
              }
              sharedImageProcessor.imageWriter.queueInputImage(image)
            }
          }
        }
      }
    }
  }

  override fun onStringPair(channelType: String, channelId: String) {

    val lifecycleHolder = androidx.lifecycle.b_2(2)
    val context = (this.target as ChannelSyncStarter).context

    // Joins the two strings with a colon, for example "messaging" and "general" give
    // "messaging:general". The work receives this value as DATA_CID.
    val workName = "${channelType}:${channelId}"

    val logger = (lifecycleHolder.b as LazyHolder).getValue() as TaggedLogger
    val validator = logger.validator
    val priority = Priority.DEBUG
    val tag = logger.tag
    // The message is built and logged only when the validator allows DEBUG for the logger's tag.
    if (validator.isLoggable(priority, tag)) {
      logger.logger.log(priority, tag, "Starting the sync", null)
    }

    // The only active requirement is a connected network. The -1 delays and the empty set of
    // content triggers add no content-URI conditions.
    val constraints = Constraints(
      requiredNetworkType = NetworkType.CONNECTED,
      requiresBatteryNotLow = false,
      requiresCharging = false,
      requiresStorageNotLow = false,
      requiresDeviceIdle = false,

      contentTriggerMaxDelayMillis = -1,
      contentTriggerUpdateDelayMillis = -1,

      contentUriTriggers = LinkedHashSet<Constraints.ContentUriTrigger>().toSet(),
    )

    // Constraints and input are written into the builder's workSpec before build(), so the built
    // request carries both.
    val requestBuilder = SyncRequestBuilder(SyncMessagesWork::class.java)
    (requestBuilder.workSpec as WorkSpecification).constraints = constraints
    (requestBuilder.workSpec as WorkSpecification).input = workDataOf(
      "DATA_CID" to workName,
    )
    val myWorkRequest = requestBuilder.build()

    // Every channel uses the same unique work name. A request for one channel is therefore weighed
    // against any pending request for another channel by existing-work policy 1, and the channel
    // itself travels only in the input data.
    WorkScheduler.getInstance(context).enqueueUniqueWork(
      "SYNC_MESSAGES_WORK_NAME",
      1, // existing-work policy
      myWorkRequest,
    )

  }

  override fun onCardUpdate() {
    BaseFeedCardView.h(this.target as BaseFeedCardView)
  }

  /**
   * Creates one TrackEntry per track index, pairing it with supportedFormats[i]. An empty group
   * gives an empty list, and supportedFormats must have at least group.length entries.
   */
  override fun createTracks(
    trackGroupIndex: Int,
    group: TrackList,
    supportedFormats: IntArray,
  ): ImmutableStringList {
    val builder = ListUtils.builder()
    for (i in 0 until group.length) {
      val trackFormatSupport = supportedFormats[i]
      val holder2 = target as Holder2
      builder.add(TrackEntry(trackGroupIndex, group, i, holder2, trackFormatSupport))
    }
    return builder.build()
  }

  override fun execute(): Any? {
    return when ( kind ) {
      26 -> {
        val store = target as Store
        val clock = store.clock
        // Events older than maxAge count as expired. Example: with a time of 10000 and a maxAge of
        // 3000, the cutoff is 7000, and only events with timestamp_ms below 7000 are counted and
        // deleted.
        val cutoff = clock.getTime() - store.config.maxAge
        val database = store.getDatabase()
        // The count and the delete run in one transaction, so the dropped totals match the rows
        // removed. If anything throws before setTransactionSuccessful, endTransaction rolls both
        // back.
        database.beginTransaction()
        val delete = try {
          val selectionArgs = arrayOf(cutoff.toString())

          // Expired events are grouped per transport so that each backend's dropped count is
          // recorded as MESSAGE_TOO_OLD before the rows are deleted.
          val cursor = database.rawQuery(
            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
            selectionArgs,
          )
          try {
            while (cursor.moveToNext()) {
              val count = cursor.getInt(0)
              val backendName =
                cursor.getString(1)
              store.recordDropped(
                count,
                DropReason.MESSAGE_TOO_OLD,
                backendName,
              )
            }
          } finally {
            // The cursor is closed even when recordDropped throws.
            cursor.close()
          }

          // Reuses the same cutoff argument, so the delete removes exactly the rows counted above.
          // The number of deleted rows is the result.
          val deleted = database.delete("events", "timestamp_ms < ?", selectionArgs)
          database.setTransactionSuccessful()
          deleted
        } finally {
          database.endTransaction()
        }
        delete
      }

      else -> {
        val dispatcher = target as Dispatcher

        // Each context returned by loadContexts with QueryFunction(1) is scheduled in turn. This
        // branch always returns null.
        for (eventPayload in (dispatcher.store as Store).loadContexts(
          QueryFunction(1),
        )) {
          dispatcher.scheduler.schedule(eventPayload, 1, false)
        }
        null
      }
    }
  }

  override fun commitContent(
    info: TaggedAdapter,
    flags: Int,
    opts: Bundle?,
  ): Boolean {
    var extraSet = opts

    // bit 1: the IME asks for a read-URI permission grant
    if (flags and 1 != 0) {
      // If the permission request fails, the method returns false and no content reaches the
      // session.
      try {
        val inputContentInfo = (info.impl as ContentInfoImpl).info

        (inputContentInfo as InputContentInfo).requestPermission()
      } catch (e: Exception) {
        Log.w(
          "InputConnectionCompat",
          "Can't insert content from IME; requestPermission() failed",
          e,
        )
        return false
      }
      val inputContentInfo = (info.impl as ContentInfoImpl).info as InputContentInfo
      // The caller's bundle is copied rather than changed, and a null opts gets a fresh bundle.
      // Either way the info is attached only when flag bit 1 is set.
      if (extraSet == null) {
        extraSet = Bundle()
      } else {
        extraSet = Bundle(extraSet)
      }

      extraSet.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
    }

    // The clip carries the content URI with the IME's description, and the link URI is set on the
    // builder separately.
    val contentUriCorrected = (info.impl as ContentInfoImpl).info as InputContentInfo
    val clip = ClipData(
      ((info.impl as ContentInfoImpl).info as InputContentInfo).description,
      Item(contentUriCorrected.contentUri),
    )
    // source 2: content comes from the input method
    val builder: ClipDataBuilderCompat
    // From API 31 the platform-backed builder is used. Below that, the legacy helper has its clip
    // and source fields assigned directly.
    if (Build.VERSION.SDK_INT >= 31) {
      builder = PlatformContentBuilder(clip, 2)
    } else {
      val legacyBuilder = LegacyClipDataHelper()
      builder = legacyBuilder
      legacyBuilder.clip = clip
      legacyBuilder.source = 2
    }
    builder.setLinkUri(contentUriCorrected.linkUri)
    builder.setExtras(extraSet)
    val content: ContentInfoCompat = builder.build()

    // Returns true only when performReceiveContent returns null for the session. Any non-null
    // result is reported to the caller as false.
    return ContentReceivers.performReceiveContent(target as Session, content) == null
  }


}
