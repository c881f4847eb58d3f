/*
 * Packs several unrelated zero-argument callbacks into one Function0. The kind value picks the
 * behaviour, and up to seven untyped payload slots carry what that behaviour needs. Kind 0 ends a
 * held voice-recording press or runs a callback. Kind 1 deletes the selected gallery images and
 * reports failures. Kind 2 reacts to a prepared video view. Any other kind logs a save event and
 * then saves a generated image or asks for storage permission. The public constructors set the
 * kind and route arguments into slots, and each branch casts the slots back, so a wrongly typed
 * slot only fails when invoke runs.
 */
package app.chat.input

import activity.PermissionLauncher
import activityresult.ActivityResultLauncher
import activityresult.IntentSenderRequest
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.ContentResolver
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.MediaController
import android.widget.Toast
import android.widget.VideoView
import compose.MutableState
import compose.State
import coroutines.CoroutineScope
import events.EventLogger
import gallery.GalleryImage
import app.gallery.ImagineGalleryState
import gallerystate.ImagineGalleryViewModel
import imagine.ImageSaver
import app.image2.ImagineImage
import imagine.ImagineViewModel
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import media.MediaUris
import voice.VoiceRecordingState
import voicehelpers.VoiceRecordingHelper
import kotlin.jvm.internal.Ref

/**
 * Slots A to G have no fixed meaning. Each kind reads them in its own layout, which the public
 * constructors set.
 */
class GalleryAction private constructor(
    val kind: Int,
    val payloadA: Any?,
    val payloadB: Any?,
    val payloadC: Any?,
    val payloadD: Any?,
    val payloadE: Any?,
    val payloadF: Any?,
    val payloadG: Any?,
) : Function0<Any?> {
    /**
     * Kind 1 uses this layout: A resolver, B launcher holder, C view model, D context, E gallery
     * state, F refreshed flag, G deleting flag.
     */
    constructor(
        resolver: ContentResolver,
        launcherRef: Ref.ObjectRef<*>,
        viewModel: ImagineGalleryViewModel,
        context: Context,
        galleryState: MutableState,
        refreshed: MutableState,
        deleting: MutableState,
    ) : this(1, resolver, launcherRef, viewModel, context, galleryState, refreshed, deleting)

    /**
     * Kind 2 reorders its arguments: A controller, B video view, C paused, D controlsVisible, E
     * prepared, F buffering, G started.
     */
    constructor(
        controller: MediaController,
        videoView: VideoView,
        prepared: MutableState,
        buffering: MutableState,
        started: MutableState,
        controlsVisible: MutableState,
        paused: MutableState,
    ) : this(2, controller, videoView, paused, controlsVisible, prepared, buffering, started)

    /**
     * The caller chooses the kind, which comes last. The seventh argument lands in slot D, and the
     * fourth to sixth shift to E through G. This is the only constructor that can produce kind 0
     * or the default branch.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        kind: Int,
    ) : this(kind, first, second, third, seventh, fourth, fifth, sixth)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // If no press is active and the lock flag is set, only callback A runs. If the
                // press is HELD and not locked, the recording is finished with callbacks B and C,
                // flag D is cleared and the press returns to NONE. Any other combination, such as
                // HELD while locked, does nothing.
                val pressState = payloadE as MutableState
                val current = pressState.getValue() as PressState
                val none = PressState.NONE
                val locked: State = payloadF as MutableState
                if (current == none && locked.getValue() as Boolean) {
                    (payloadA as Function0<*>).invoke()
                } else if (pressState.getValue() as PressState == PressState.HELD && !(locked.getValue() as Boolean)) {
                    VoiceRecordingHelper.finishRecording(
                        (payloadG as MutableState).getValue() as VoiceRecordingState,
                        payloadB as Function0<*>,
                        payloadC as Function1<*, *>,
                    )
                    (payloadD as MutableState).setValue(false)
                    pressState.setValue(none)
                }
                return Unit
            }
            // result stays null when every file was handled or was deferred to the user's consent.
            // It becomes true when nothing needed consent, and false when the loop stopped on an
            // error.
            1 -> {
                var result: Boolean? = null
                val galleryState: State = payloadE as MutableState
                val state = galleryState.getValue() as ImagineGalleryState
                val element = (payloadB as Ref.ObjectRef<*>).element
                // The launcher sits in a Ref holder that is filled in separately. Calling invoke
                // before it is filled throws, the same way an unset lateinit read would.
                if (element == null) {
                    throw UninitializedPropertyAccessException(
                        "lateinit property intentSenderLauncher has not been initialized",
                    )
                }
                val launcher = element as ActivityResultLauncher
                val resolver = payloadA as ContentResolver
                val images = state.images as Iterable<*>
                val selected = ArrayList<Any?>()
                for (image in images) {
                    // Only images whose isSelected is exactly true are deleted. A null value
                    // counts as unselected.
                    if ((image as GalleryImage).isSelected == true) {
                        selected.add(image)
                    }
                }
                // Files that need the user's consent to delete (API 30+).
                val pendingUris = ArrayList<Uri?>()
                val iterator = selected.iterator()
                // The loop ends in one of two ways. At the end of the list, any collected URIs go
                // into one system delete request on API 30 and above, or result becomes true if
                // none were collected. Otherwise, any other exception, or a SecurityException
                // below API 30, stops the loop with result false and leaves the later images
                // untouched.
                while (true) {
                    if (!iterator.hasNext()) {
                        if (pendingUris.isEmpty()) {
                            result = true
                        } else {
                            val intentSender: IntentSender? = if (Build.VERSION.SDK_INT >= 30) {
                                MediaStore.createDeleteRequest(resolver, pendingUris).intentSender
                            } else {
                                null
                            }
                            if (intentSender != null) {
                                launcher.launch(IntentSenderRequest(intentSender, null, 0, 0))
                            }
                        }
                        break
                    }
                    val file = (iterator.next() as GalleryImage).file
                    // Files that no longer exist are skipped and do not count as failures.
                    if (!file.exists()) {
                        continue
                    }
                    val uri = MediaUris.uriForFile(file, resolver)
                    try {
                        // The MediaStore row is deleted first. The file itself is removed only if
                        // at least one row was deleted and the file is still present.
                        if (uri != null && resolver.delete(uri, null, null) > 0 && file.exists()) {
                            file.delete()
                        }
                        continue
                    } catch (e: Exception) {
                        // On API 30 and above, a SecurityException does not fail the run. The URI
                        // is kept for the consent request instead.
                        if (e is SecurityException) {
                            if (Build.VERSION.SDK_INT >= 30) {
                                pendingUris.add(uri)
                                continue
                            }
                            result = false
                        } else {
                            result = false
                        }
                    }
                    break
                }
                (payloadC as ImagineGalleryViewModel).onImagesDeleted()
                (payloadF as MutableState).setValue(true)
                // Only a hard failure shows the long toast; a pending consent request leaves
                // result null. A selected count above 1 picks the first string, while 1 or a null
                // count picks the second.
                if (result == false) {
                    val selectedCount = (galleryState.getValue() as ImagineGalleryState).selectedCount ?: 0
                    val context = payloadD as Context
                    Toast.makeText(
                        context,
                        if (selectedCount > 1) context.getString(2132017481) else context.getString(2132017480),
                        1,
                    ).show()
                }
                (payloadG as MutableState).setValue(false)
                return Unit
            }
            // This sets E to true, F to false and G to true. If D holds true, E and C are reset to
            // false and the controller is shown. In every case the video view is started last.
            2 -> {
                val companion = MediaGalleryPreviewActivity.Companion
                val prepared = payloadE as MutableState
                prepared.setValue(true)
                (payloadF as MutableState).setValue(false)
                (payloadG as MutableState).setValue(true)
                if ((payloadD as MutableState).getValue() as Boolean) {
                    prepared.setValue(false)
                    (payloadC as MutableState).setValue(false)
                    (payloadA as MediaController).show()
                }
                (payloadB as VideoView).start()
                return Unit
            }
            else -> {
                // Slots used here: A tracker, B scope, C context, D permission launcher, E image,
                // F source string, G view model. The save event is logged on every call.
                val event = AnalyticsEvent.ImaginePictureSave
                EventLogger.logEvent(payloadA as AnalyticsTracker, event, null, 6)
                // Above API 32 the image is saved on the given coroutine scope, with the title
                // defaulting to empty, and the view model is notified. On API 32 and below, only
                // the storage write permission is requested and nothing is saved.
                if (Build.VERSION.SDK_INT > 32) {
                    val image = payloadE as ImagineImage
                    val title = image.title ?: ""
                    val context = payloadC as Context
                    val imageSource = payloadF as String
                    ImageSaver.saveImage(payloadB as CoroutineScope, context, image, imageSource, title)
                    (payloadG as ImagineViewModel).onImageSaved()
                } else {
                    (payloadD as PermissionLauncher).launch("android.permission.WRITE_EXTERNAL_STORAGE")
                }
                return Unit
            }
        }
    }
}
