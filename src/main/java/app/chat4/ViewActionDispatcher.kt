/*
 * Wraps a bound method reference as a single-argument function whose behaviour is picked by the
 * integer kind stored at construction. invoke casts the bound receiver and the argument to the
 * types that kind expects and forwards the call, most often to a view model's action handler. Some
 * kinds do more inline: splitting chat send actions into launched jobs, updating audio playback
 * state, and cancelling pending presses when focus is lost. The companion supplies the owner, name
 * and signature handed to the superclass by the receiver-and-kind constructor.
 */
package app.chat4

import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import app.auth.events.AuthLandingAction
import app.auth.events.AuthLandingViewModel
import app.changegroupname.ChangeGroupNameAction
import app.changegroupname.ChangeGroupNameViewModel
import app.chat.actions.ChatActionsEvent
import app.chat.actions.ChatActionsViewModel
import app.chat.detail.ChatEvent
import app.chat.detail.StreamChatDetailViewModel
import app.chat.init.ChatInitAction
import app.chat.init.ChatInitViewModel
import app.chat7.ChatViewModel
import app.chat7.ViewEvent
import chats.tab.ChatsTabAction
import chats.tab.StreamChatsInTabViewModel
import app.connectivity.ConnectivityAction
import app.connectivity.ConnectivityViewModel
import app.home2.HomeViewAction
import app.home2.HomeViewModel
import app.lists.ListAction
import app.lists.ListViewModel
import app.message.actions.FavoriteAction
import app.message.actions.FavoriteViewModel
import app.navigation.retry.ResponseStylesViewModel
import app.navigation.retry.ViewModelEvent
import app.profile3.ProfileAction
import app.profile3.ProfileViewModel
import app.screen.session.NavigationBase
import app.screen.session.ScreenViewModel
import attachments.AttachmentDownloader
import chat.navigation.NavigationAction
import chat.navigation.NavigationViewModel
import chatlist.ChatListViewAction
import chatlist.ChatListViewModel
import downloads.DownloadRequestInterceptor
import groupimage.GroupImageAction
import groupimage.GroupImageViewModel
import interaction.PressEvent
import io.getstream.chat.android.models.Attachment
import items.AttachmentUiState
import items.AudioItemState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import logging.LogLevel
import message.AudioPlayerViewModel
import player.progress.PlaybackProgress
import player.progress.PlaybackState
import search.CancelPressJob
import search.SearchViewModel
import tables.IntFloatTable
import tables.MutableIntFloatTable

/**
 * Bound method reference shared by many callbacks; [kind] selects the target method.
 */
class ViewActionDispatcher : FunctionReferenceImpl, (Any?) -> Any? {

    /**
     * Selects the branch of invoke. Values 0 to 28 each have their own branch, and any other value
     * takes the connectivity branch. Every constructor sets it, and it cannot change afterwards.
     */
    @JvmField
    val kind: Int

    /**
     * Passes arity, receiver, owner, name, signature and flags through verbatim, so the caller
     * must supply metadata that matches the chosen kind. invoke reads only kind and receiver.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Arity is fixed at 1, and the metadata comes from the companion lookups. Kinds those lookups
     * do not list, such as 0, 8 or 17, get ChatDetailViewModel, onAction and the ChatActions
     * signature as defaults.
     */
    constructor(receiver: Any?, kind: Int) :
        super(1, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0) {
        this.kind = kind
    }

    /**
     * This constructor and the next two fix kinds 10, 14 and 16 and spell out their own owner,
     * name and signature. Their parameter types ensure the receiver already matches the cast that
     * invoke will make.
     */
    constructor(receiver: HomeViewModel) : super(
        1, receiver, HomeViewModel::class.java, "onViewAction",
        "onViewAction(Lco/landero/luzia/features/home/presentation/HomeViewActions;)V", 0
    ) {
        this.kind = 10
    }

    constructor(receiver: SearchViewModel) : super(
        1, receiver, SearchViewModel::class.java, "onFocusChange", "onFocusChange(Z)V", 0
    ) {
        this.kind = 14
    }

    constructor(receiver: AuthLandingViewModel) : super(
        1, receiver, AuthLandingViewModel::class.java, "onViewAction",
        "onViewAction(Lco/landero/luzia/features/signup/presentation/auth/AuthLandingViewActions;)V", 0
    ) {
        this.kind = 16
    }

    /**
     * All casts are unchecked at compile time, so a receiver or argument of the wrong type for the
     * stored kind fails with ClassCastException before any handler runs. Kinds 4 and 6 return
     * their target's result, and every other kind returns Unit.
     */
    override fun invoke(event: Any?): Any? {
        return when (kind) {
            0 -> {
                val action = event as ChatAction
                val viewModel = receiver as ChatDetailViewModel
                // A send that carries an image URI goes to the image job together with its text.
                // One without a URI goes to the plain send job with the whole action. Both jobs
                // are launched in the view model's scope, so invoke returns before the message is
                // sent.
                if (action is SendMessageAction) {
                    val imageUri = action.imageUri
                    if (imageUri != null) {
                        viewModel.viewModelScope.launch(
                            block = SendImageMessageJob(viewModel, imageUri, action.text, null)
                        )
                    } else {
                        viewModel.viewModelScope.launch(block = SendMessageJob(viewModel, action, null))
                    }
                } else {
                    // Only send and item actions are accepted. Any other ChatAction subtype throws
                    // NoWhenBranchMatchedException rather than being ignored.
                    if (action !is ChatItemAction) {
                        throw NoWhenBranchMatchedException()
                    }
                    viewModel.viewModelScope.launch(block = ChatItemActionJob(viewModel, action, null))
                }
                Unit
            }
            // Kinds 1 and 2 behave identically here and share metadata. Kinds 7 and 8, and kinds
            // 17 to 19, also behave identically within their groups, although 8 and 17 fall back
            // to the companion's default metadata.
            1 -> {
                (receiver as ChatDetailViewModel).onViewAction(event as ChatDetailViewAction)
                Unit
            }
            2 -> {
                (receiver as ChatDetailViewModel).onViewAction(event as ChatDetailViewAction)
                Unit
            }
            3 -> {
                (receiver as ChatViewModel).onAction(event as ViewEvent)
                Unit
            }
            4 -> {
                (receiver as AttachmentDownloader).generateDownloadUri(event as Attachment)
            }
            5 -> {
                (receiver as DownloadRequestInterceptor).intercept(event as DownloadManager.Request)
                Unit
            }
            6 -> {
                // Suspend reference: the argument is the caller's continuation
                val call: suspend () -> Any? = (receiver as io.ktor.utils.io.m)::h
                // Returns the target's result if it finishes at once. If it suspends, this returns
                // the coroutine suspension marker, and the result later reaches the passed
                // continuation.
                @Suppress("UNCHECKED_CAST")
                call.startCoroutineUninterceptedOrReturn(event as Continuation<Any?>)
            }
            7 -> {
                (receiver as ResponseStylesViewModel).onViewAction(event as ViewModelEvent)
                Unit
            }
            8 -> {
                (receiver as ResponseStylesViewModel).onViewAction(event as ViewModelEvent)
                Unit
            }
            9 -> {
                (receiver as ChatActionsViewModel).dispatch(event as ChatActionsEvent)
                Unit
            }
            10 -> {
                (receiver as HomeViewModel).onViewAction(event as HomeViewAction)
                Unit
            }
            // When no item is playing, marked by playingId -1, a state change is only logged at
            // verbose level and the view state is left untouched.
            11 -> {
                val state = event as PlaybackState
                val viewModel = receiver as AudioPlayerViewModel
                val value: AttachmentUiState = viewModel.stateFlow.value
                if (value.audio.playingId == -1) {
                    val logger = viewModel.taggedLogger()
                    val validator = logger.validator
                    val level = LogLevel.VERBOSE
                    val tag = logger.tag
                    if (validator.isLoggable(level, tag)) {
                        logger.sink.log(level, tag, "[onAudioStateChanged] rejected (no playingId)", null)
                    }
                } else {
                    val logger = viewModel.taggedLogger()
                    val validator = logger.validator
                    val level = LogLevel.DEBUG
                    val tag = logger.tag
                    if (validator.isLoggable(level, tag)) {
                        val message = "[onAudioStateChanged] playbackState: $state"
                        logger.sink.log(level, tag, message, null)
                    }
                    // Both flags come from the new state: LOADING sets loading, PLAYING sets
                    // playing, and any other state passes false for both. The positions table is
                    // carried over unchanged.
                    val isLoading = state == PlaybackState.LOADING
                    val isPlaying = state == PlaybackState.PLAYING
                    viewModel.setState(
                        AttachmentUiState.of(
                            AudioItemState.copyOf(value.audio, 0.0f, 0.0f, 0, 0, isLoading, isPlaying, false, 639),
                            value.positions
                        )
                    )
                }
                Unit
            }
            12 -> {
                // This branch copies the event's progress, duration and current time into the
                // audio state. When an item is playing, it also removes that item's entry from the
                // positions table.
                val progress = event as PlaybackProgress
                val viewModel = receiver as AudioPlayerViewModel
                val value: AttachmentUiState = viewModel.stateFlow.value
                val audio = value.audio
                if (audio.playingId == -1) {
                    val logger = viewModel.taggedLogger()
                    val validator = logger.validator
                    val level = LogLevel.VERBOSE
                    val tag = logger.tag
                    if (validator.isLoggable(level, tag)) {
                        logger.sink.log(level, tag, "[onAudioPlayingProgress] rejected (no playingId)", null)
                    }
                } else {
                    val updated = AudioItemState.copyOf(
                        audio, 0.0f, progress.progress, progress.durationMs, progress.currentTimeMs,
                        false, true, false, 667
                    )
                    val playingId = value.audio.playingId
                    var positions: IntFloatTable = value.positions
                    // If the playing item has no stored position, the original table is reused, so
                    // the copy below is built only when there is an entry to remove.
                    if (positions.findKeyIndex(playingId) >= 0) {
                        // Copies every stored position except the one of the playing item
                        val copy = MutableIntFloatTable(positions.size)
                        val keys = positions.keys
                        val values = positions.values
                        val metadata = positions.metadata
                        // Metadata packs one byte per slot, eight to a Long, and lastIndex is two
                        // below its length. For example, with lastIndex 3, words 0 to 2 are
                        // scanned for eight slots each and word 3 for seven.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                var slot = metadata[index]
                                // The masked value equals the constant only when every byte has
                                // its high bit set and its low bit clear. Such a word holds no
                                // byte below 128, so it has no occupied slot and is skipped.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Evaluates to 8 while index is below lastIndex and to 7 at
                                    // lastIndex. The inverted difference is negative only when the
                                    // difference is zero, so its top bit is 1 only then.
                                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (offset in 0 until count) {
                                        // The low byte is the current slot's metadata, and a value
                                        // below 128 means the slot holds a key. Shifting by 8
                                        // after each slot brings the next slot's byte down.
                                        if ((slot and 0xffL) < 128L) {
                                            val slotIndex = (index shl 3) + offset
                                            val key = keys[slotIndex]
                                            val position = values[slotIndex]
                                            if (key != playingId) {
                                                copy.put(key, position)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the final word yields a count other than 8, so this
                                    // ends the scan after its seven slots.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                // This check is needed as well because a final word skipped by the
                                // mask test never reaches the count check above.
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }
                        positions = copy
                    }
                    // The table written is the filtered copy when one was made; otherwise it is
                    // the same instance that was read from the state.
                    viewModel.setState(AttachmentUiState.of(updated, positions))
                }
                Unit
            }
            13 -> {
                // The argument is accepted as any Number and narrowed to Float, so both integer
                // and double speeds arrive as Float.
                val speed = (event as Number).toFloat()
                val viewModel = receiver as AudioPlayerViewModel
                val value: AttachmentUiState = viewModel.stateFlow.value
                if (value.audio.playingId == -1) {
                    val logger = viewModel.taggedLogger()
                    val validator = logger.validator
                    val level = LogLevel.VERBOSE
                    val tag = logger.tag
                    if (validator.isLoggable(level, tag)) {
                        logger.sink.log(level, tag, "[onAudioPlayingSpeed] rejected (no playingId)", null)
                    }
                } else {
                    val logger = viewModel.taggedLogger()
                    val validator = logger.validator
                    val level = LogLevel.DEBUG
                    val tag = logger.tag
                    if (validator.isLoggable(level, tag)) {
                        val message = "[onAudioPlayingSpeed] speed: $speed, state: ${value.currentPlayback()}"
                        logger.sink.log(level, tag, message, null)
                    }
                    // Only the event's speed is passed into the copied audio state, and the
                    // positions are carried over unchanged.
                    viewModel.setState(
                        AttachmentUiState.of(
                            AudioItemState.copyOf(value.audio, speed, 0.0f, 0, 0, false, false, false, 1021),
                            value.positions
                        )
                    )
                }
                Unit
            }
            14 -> {
                val focused = event as Boolean
                val node = receiver as SearchViewModel
                // Gaining focus is forwarded directly. Losing focus first cancels the stored
                // presses, then clears them, and only then reports the loss.
                if (focused) {
                    node.onFocusGained()
                } else {
                    val interactionSource = node.interactionSource
                    val pressInteractions = node.pressInteractions
                    // Cancel jobs are launched only when an interaction source is set. Without
                    // one, the stored presses are dropped without launching any job.
                    if (interactionSource != null) {
                        // Cancels every pending press
                        val values = pressInteractions.values
                        val metadata = pressInteractions.metadata
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                var slot = metadata[index]
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // This is the same slot walk as in kind 12: eight slots per
                                    // word and seven in the final word.
                                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (offset in 0 until count) {
                                        if ((slot and 0xffL) < 128L) {
                                            // Each job receives the press object read here, so
                                            // clearing the table afterwards does not take the
                                            // press away from a job that has not run yet.
                                            val press = values[(index shl 3) + offset] as PressEvent
                                            node.nodeScope().launch(block = CancelPressJob(node, press, null))
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }
                    }
                    // Runs whether or not any jobs were launched, so the table is always empty
                    // before onFocusLost is called.
                    pressInteractions.clear()
                    node.onFocusLost()
                }
                Unit
            }
            15 -> {
                (receiver as FavoriteViewModel).dispatch(event as FavoriteAction)
                Unit
            }
            16 -> {
                (receiver as AuthLandingViewModel).onViewAction(event as AuthLandingAction)
                Unit
            }
            17 -> {
                (receiver as ChatListViewModel).onViewAction(event as ChatListViewAction)
                Unit
            }
            18 -> {
                (receiver as ChatListViewModel).onViewAction(event as ChatListViewAction)
                Unit
            }
            19 -> {
                (receiver as ChatListViewModel).onViewAction(event as ChatListViewAction)
                Unit
            }
            20 -> {
                (receiver as StreamChatDetailViewModel).handleAction(event as ChatEvent)
                Unit
            }
            21 -> {
                (receiver as ScreenViewModel).sendEvent(event as NavigationBase)
                Unit
            }
            22 -> {
                (receiver as GroupImageViewModel).onAction(event as GroupImageAction)
                Unit
            }
            23 -> {
                (receiver as NavigationViewModel).handleAction(event as NavigationAction)
                Unit
            }
            24 -> {
                (receiver as ProfileViewModel).sendAction(event as ProfileAction)
                Unit
            }
            25 -> {
                (receiver as ChangeGroupNameViewModel).handleAction(event as ChangeGroupNameAction)
                Unit
            }
            26 -> {
                (receiver as ChatInitViewModel).handleAction(event as ChatInitAction)
                Unit
            }
            27 -> {
                (receiver as ListViewModel).onAction(event as ListAction)
                Unit
            }
            28 -> {
                (receiver as StreamChatsInTabViewModel).handleAction(event as ChatsTabAction)
                Unit
            }
            else -> {
                // Every kind without its own branch lands here, so an unlisted kind paired with a
                // receiver of another type fails at these casts.
                val action = event as ConnectivityAction
                val viewModel = receiver as ConnectivityViewModel
                // Retry is the only accepted action. It publishes Unit on the connectivity
                // observer's actions, and any other action throws.
                if (action != ConnectivityAction.Retry) {
                    throw NoWhenBranchMatchedException()
                }
                viewModel.connectivityObserver.actions.publish(Unit)
                Unit
            }
        }
    }

    private companion object {

        /**
         * These lookups serve only the receiver-and-kind constructor and explicitly list only
         * kinds 1, 2, 4, 5, 7, 11 to 13, 18 and 19. Adding a kind therefore means updating owner,
         * name and signature together so that they stay consistent.
         */
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            1, 2 -> ChatDetailViewModel::class.java
            4 -> AttachmentDownloader::class.java
            5 -> DownloadRequestInterceptor::class.java
            7 -> ResponseStylesViewModel::class.java
            11, 12, 13 -> AudioPlayerViewModel::class.java
            18, 19 -> ChatListViewModel::class.java
            else -> ChatDetailViewModel::class.java
        }

        fun nameOf(kind: Int): String = when (kind) {
            1, 2, 7, 18, 19 -> "onViewAction"
            4 -> "generateDownloadUri"
            5 -> "intercept"
            11 -> "onAudioStateChanged"
            12 -> "onAudioPlayingProgress"
            13 -> "onAudioPlayingSpeed"
            else -> "onAction"
        }

        fun signatureOf(kind: Int): String = when (kind) {
            1, 2 -> "onViewAction(Lco/landero/luzia/features/chat/presentation/details/ChatDetailViewActions;)V"
            4 -> "generateDownloadUri(Lio/getstream/chat/android/models/Attachment;)Landroid/net/Uri;"
            5 -> "intercept(Landroid/app/DownloadManager\$Request;)V"
            7 -> "onViewAction(Lco/landero/luzia/features/chat/presentation/responses/ResponseStylesViewActions;)V"
            11 -> "onAudioStateChanged(Lio/getstream/chat/android/client/audio/AudioState;)V"
            12 -> "onAudioPlayingProgress(Lio/getstream/chat/android/client/audio/ProgressData;)V"
            13 -> "onAudioPlayingSpeed(F)V"
            18, 19 -> "onViewAction(Lco/landero/luzia/core/chat/presentation/list/ChatListViewActions;)V"
            else -> "onAction(Lco/landero/luzia/features/chat/presentation/details/ChatActions;)V"
        }
    }
}
