/*
 * Packs five untyped argument slots and a kind code into one no-argument function that UI code can
 * take as a callback. Each typed secondary constructor puts its arguments into the slots,
 * sometimes reordered, and fixes the kind. invoke casts the slots back according to that kind, so
 * slot order and kind must agree or a ClassCastException follows. Kinds 0, 2, 5 and 7 have no
 * typed constructor and go through the primary one. Only kinds 2 and 7 return a computed value.
 */
package app.chat.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import chataction.UserMessageAction
import chatvm.ChatViewModel
import decision.RequestDecision
import gallery.GalleryUiState
import app.gallery.GalleryViewModel
import gallery.shareImages
import galleryitem.GalleryImage
import hashing.HashCombiner
import notify.MessageNotifier
import survey.SurveyAction
import survey.SurveyState
import surveyevents.SurveyAnswerEvent
import surveyevents.SurveySubmitEvent
import surveyui.SurveyAnswered
import surveyui.SurveySubmitted
import surveyui.SurveyViewModel
import tracking.logEvent
import viewtask.runViewTask

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.querysort.QuerySortByField

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/** Runs one of several UI actions; [kind] selects the action and how the arguments are read. */
class UiActionRunner(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Kind 3 puts requester in arg0 and scope in arg1, the order the kind 3 branch reads them.
     */
    constructor(
        scope: CoroutineScope,
        requester: m0.e_2,
        view: View,
        onDone: () -> Unit,
        viewState: T0.b0_2,
    ) : this(requester, scope, onDone, view, viewState, 3)

    /**
     * Kind 6 stores deleteConfirmation in arg3 and galleryState in arg4, swapped from the
     * parameter order.
     */
    constructor(
        tracker: AnalyticsTracker,
        permissionLauncher: ManagedActivityResultLauncher<String, *>,
        context: Context,
        galleryState: MutableState<GalleryUiState>,
        deleteConfirmation: MutableState<Boolean>,
    ) : this(tracker, permissionLauncher, context, deleteConfirmation, galleryState, 6)

    constructor(
        survey: SurveyState?,
        viewModel: SurveyViewModel,
        answer: String,
        onResult: (Any?) -> Unit,
        question: String,
    ) : this(survey, viewModel, answer, onResult, question, 4)

    /**
     * Kind 1 puts onPlay in arg1 and onPause in arg2, and swaps the duration and playing states,
     * to match the kind 1 branch.
     */
    constructor(
        player: ExoPlayer,
        onPause: () -> Unit,
        onPlay: () -> Unit,
        isPlaying: MutableState<Boolean>,
        durationState: MutableLongState,
    ) : this(player, onPlay, onPause, durationState, isPlaying, 1)

    /**
     * Kind 8 has no branch of its own and is handled by the else branch.
     */
    constructor(
        user: User,
        chatViewModel: ChatViewModel,
        onDecision: (RequestDecision) -> Unit,
        context: Context,
        notifier: MessageNotifier,
    ) : this(onDecision, user, chatViewModel, context, notifier, 8)

    @Suppress("LongMethod", "UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Slots: arg0 is the submit callback, arg1 the scope, arg2 the close callback, arg3
            // the sheet state and arg4 the message text. launch does not wait for the sheet to
            // hide, so the message can be delivered while closing is still under way.
            0 -> {
                val onClose = arg2 as () -> Unit
                val sheetState = arg3 as SheetState
                (arg1 as CoroutineScope).launch { closeSheetContinuation(sheetState, onClose) }
                val message = (arg4 as MutableState<String>).value
                (arg0 as (ContactUsMessage) -> Unit).invoke(ContactUsMessage(message))
            }
            1 -> {
                val player = arg0 as ExoPlayer
                // arg4 says whether playback is running; this branch never writes it and only
                // calls the pause or play callback.
                if ((arg4 as MutableState<Boolean>).value) {
                    player.pause()
                    (arg2 as () -> Unit).invoke()
                } else {
                    // Restart from the beginning once playback has reached the end
                    if (player.currentPosition >= (arg3 as MutableLongState).longValue) {
                        // arg3 holds the duration. With 30000 stored and the position at 30000,
                        // playback restarts at 0, while at 12000 it resumes from there.
                        player.seekTo(0L)
                    }
                    player.play()
                    (arg1 as () -> Unit).invoke()
                }
            }
            2 -> {
                val channelType = arg0 as String
                val channelId = arg1 as String
                val filter = arg2 as FilterObject
                val sort = arg3 as QuerySortByField<*>
                // arg4 is only cast as a type check and takes no part in the hash.
                arg4 as kotlin.collections.N_2
                // Hash key of the member query
                val partial = androidx.datastore.preferences.protobuf.d_2.c(
                    30,
                    androidx.datastore.preferences.protobuf.d_2.c(
                        0,
                        HashCombiner.combine((channelType.hashCode() + 1947320015) * 31, 31, channelId),
                        31,
                    ),
                    31,
                )
                // Each step adds the next hash and multiplies by 31 in Int arithmetic, which wraps
                // on overflow. Partial 2 and filter hash 1 give 93; sort hash 0 then gives 2883,
                // and 2884 is returned.
                val withFilter = (filter.hashCode() + partial) * 31
                val withSort = (sort.hashCode() + withFilter) * 31
                return withSort + 1
            }
            // Starts the view task in the given scope and returns Unit at once.
            3 -> {
                val onDone = arg2 as () -> Unit
                val viewState = arg4 as T0.b0_2
                val requester = arg0 as m0.e_2
                val view = arg3 as View
                (arg1 as CoroutineScope).launch { runViewTask(requester, view, onDone, viewState) }
            }
            4 -> {
                val survey = arg0 as SurveyState?
                val action = survey?.action
                val onResult = arg3 as (Any?) -> Unit
                val viewModel = arg1 as SurveyViewModel
                val answer = arg2 as String
                if (action == SurveyAction.SUBMIT) {
                    viewModel.tracker.track(SurveySubmitEvent(answer))
                    onResult.invoke(SurveySubmitted)
                } else {
                    val tracker = viewModel.tracker
                    val question = arg4 as String
                    tracker.track(SurveyAnswerEvent(question, answer))
                    onResult.invoke(SurveyAnswered)
                }
            }
            5 -> {
                val galleryState = arg4 as MutableState<GalleryUiState>
                // A null selected count is treated as zero, which leads to the toast.
                val selectedCount = galleryState.value.selectedCount ?: 0
                val context = arg0 as Context
                if (selectedCount > 0) {
                    val uiImagineGalleryState = galleryState.value
                    val scope = arg1 as CoroutineScope
                    val shareLauncher = arg2 as ManagedActivityResultLauncher<*, *>
                    val selectedImages = ArrayList<GalleryImage>()
                    for (image in uiImagineGalleryState.images) {
                        // Only images whose flag is exactly true are collected; null counts as
                        // unselected.
                        if (image.isSelected == true) {
                            selectedImages.add(image)
                        }
                    }
                    val sharedItems = ArrayList<Any?>()
                    val shareFailed = Ref.BooleanRef()
                    // The result holders are new for each call and go to the share routine on the
                    // IO dispatcher. The selection is cleared right after the launch, without
                    // waiting for the share to finish.
                    scope.launch(Dispatchers.IO) {
                        shareImages(selectedImages, shareFailed, sharedItems, shareLauncher, context)
                    }
                    (arg3 as GalleryViewModel).clearSelection()
                } else {
                    // Toast duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context, context.getString(2132017913), 1).show()
                }
            }
            // The delete event is logged before the selection check, so it is recorded even when
            // nothing is selected.
            6 -> {
                (arg0 as AnalyticsTracker).logEvent(AnalyticsEvent.ImaginePictureDelete)
                val selectedCount = (arg4 as MutableState<GalleryUiState>).value.selectedCount
                if ((selectedCount ?: 0) > 0) {
                    // On API 32 and above the confirmation flag is set; below that, the launcher
                    // requests WRITE_EXTERNAL_STORAGE instead.
                    if (Build.VERSION.SDK_INT >= 32) {
                        (arg3 as MutableState<Boolean>).value = true
                    } else {
                        (arg1 as ManagedActivityResultLauncher<String, *>).launch("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                } else {
                    val context = arg2 as Context
                    Toast.makeText(context, context.getString(2132017913), 1).show()
                }
            }
            7 -> {
                // Kind 7 passes the five slots, in slot order, to a static call and returns its
                // result.
                val requestInfo = arg1 as com.braze.requests.util.c_2
                val communication = arg2 as com.braze.communication.e_2
                return com.braze.communication.e_2.a(
                    arg0 as Xq.k_2,
                    requestInfo,
                    communication,
                    arg3 as HashMap<*, *>,
                    arg4 as JSONObject,
                )
            }
            else -> {
                // Any kind outside 0 to 7 lands here. A message carrying only the user is
                // dispatched first, then Reject is reported, and last a notice built from a string
                // resource is shown.
                val user = arg1 as User
                val message = Message(user = user)
                (arg2 as ChatViewModel).onAction(UserMessageAction(message))
                (arg0 as (RequestDecision) -> Unit).invoke(RequestDecision.Reject)
                val string = (arg3 as Context).getString(2132017371)
                (arg4 as MessageNotifier).show(string)
            }
        }
        return Unit
    }
}
