/*
 * Acts as one no-argument callback with two separate jobs, picked by the constructor used. The
 * first constructor fills the recording fields and sets state 0. The second fills the gallery
 * fields and sets state 1. invoke branches on that value: the recording branch runs the mic-click
 * handler and then resets the recording flags and both drag progress values. The gallery branch
 * clears the loading flag and acts on the option that was picked.
 */
package app.chat.input

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.attachments.AttachmentDownloader
import app.audio.AudioRecorder
import app.callbacks.DispatchListener
import app.chat.util2.ErrorUnwrapper
import app.chat4.ViewActionDispatcher
import app.network.DownloadRequestInterceptor
import app.pager.PagerPosition
import app.pinned.PinnedSession
import app.preview.DownloadItem
import app.preview.ItemKind
import app.preview.ParcelableItemEntry
import app.preview.PreviewOption
import app.preview.QuoteItem
import app.preview.RemoveAttachmentItem
import app.preview.ShowInChatItem
import app.support3.TreeScreenHost
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment

/**
 * Shared action: with [state] 0 it stops a voice recording, otherwise it handles the
 * option picked in the media gallery preview.
 */
class RecordingStopOrPreviewAction : () -> Unit {

    /**
     * Set once per constructor to 0 or 1, and invoke treats any value other than 0 as the gallery
     * case. Each constructor leaves the other one's lateinit fields unset, and reading one of
     * those throws UninitializedPropertyAccessException. So each branch of invoke must read only
     * the fields its own constructor assigns.
     */
    private val state: Int

    /** Context used for the record-audio permission check and for attachment downloads. */
    private val context: Context

    /** Passed to the mic-click handler. */
    private lateinit var borderOrScreenOn: () -> Unit

    /** Passed to the mic-click handler. */
    private lateinit var operationState: (Any?) -> Unit

    /** When set, the recording is not stopped. */
    private lateinit var recordingLocked: MutableState<Boolean>

    /** Holds the active audio recorder. */
    private lateinit var audioRecorder: MutableState<AudioRecorder>

    /** Reset to false after the recording stops. */
    private lateinit var voicePhraseName: MutableState<Boolean>

    /** Recording input state, reset to [DefaultStorage.NONE] after the recording stops. */
    private lateinit var isPlayingVoiceNote: MutableState<DefaultStorage>

    /** Horizontal drag progress. */
    private lateinit var lockProgress: MutableFloatState

    /** Vertical drag progress. */
    private lateinit var cancelProgress: MutableFloatState

    /** Gallery activity that receives the preview result. */
    private lateinit var activity: MediaGalleryPreviewActivity

    /** Option picked in the gallery; its action decides what happens. */
    private lateinit var paginatedMessages: PreviewOption

    /** Supplies the index of the attachment currently shown. */
    private lateinit var onDownloadRequest: PagerPosition

    /** Wrapped into the first download callback. */
    private lateinit var onAttachmentsChanged: DownloadRequestInterceptor

    /** Wrapped into the second download callback. */
    private lateinit var channelCid: AttachmentDownloader

    /** Attachments shown in the gallery. */
    private lateinit var messagePaginationReady: ArrayList<Attachment>

    /** Passed to the download handler. */
    private lateinit var onPreviewAction: PinnedSession

    /** State passed to the download handler. */
    private lateinit var previewLoading: MutableState<Boolean>

    constructor(
        context: Context,
        borderOrScreenOn: () -> Unit,
        operationState: (Any?) -> Unit,
        recordingLocked: MutableState<Boolean>,
        audioRecorder: MutableState<AudioRecorder>,
        voicePhraseName: MutableState<Boolean>,
        isPlayingVoiceNote: MutableState<DefaultStorage>,
        lockProgress: MutableFloatState,
        cancelProgress: MutableFloatState
    ) {
        state = 0
        this.context = context
        this.borderOrScreenOn = borderOrScreenOn
        this.operationState = operationState
        this.recordingLocked = recordingLocked
        this.audioRecorder = audioRecorder
        this.voicePhraseName = voicePhraseName
        this.isPlayingVoiceNote = isPlayingVoiceNote
        this.lockProgress = lockProgress
        this.cancelProgress = cancelProgress
    }

    /**
     * Builds the gallery variant. context is the only field it shares with the recording variant,
     * and the recording fields stay unset.
     */
    constructor(
        activity: MediaGalleryPreviewActivity,
        paginatedMessages: PreviewOption,
        onDownloadRequest: PagerPosition,
        onAttachmentsChanged: DownloadRequestInterceptor,
        channelCid: AttachmentDownloader,
        context: Context,
        messagePaginationReady: ArrayList<Attachment>,
        onPreviewAction: PinnedSession,
        previewLoading: MutableState<Boolean>
    ) {
        state = 1
        this.activity = activity
        this.paginatedMessages = paginatedMessages
        this.onDownloadRequest = onDownloadRequest
        this.onAttachmentsChanged = onAttachmentsChanged
        this.channelCid = channelCid
        this.context = context
        this.messagePaginationReady = messagePaginationReady
        this.onPreviewAction = onPreviewAction
        this.previewLoading = previewLoading
    }

    override fun invoke() {
        when (state) {
            0 -> {
                // Both checks must pass. When the lock flag is set or RECORD_AUDIO is not granted,
                // nothing runs, so the flags and progress values below keep their current values.
                if (!recordingLocked.value && ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.RECORD_AUDIO"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The handler gets the recorder read from audioRecorder.value at click time,
                    // plus the two callbacks unchanged.
                    ErrorUnwrapper.handleMicClick(
                        audioRecorder.value,
                        borderOrScreenOn,
                        operationState
                    )
                    voicePhraseName.value = false
                    isPlayingVoiceNote.value = DefaultStorage.NONE
                    // lockProgress goes through setFloatStateAlt and cancelProgress through
                    // setFloatState, the same pairing VoiceLockDragHandler uses for these two
                    // values.
                    ErrorUnwrapper.setFloatStateAlt(
                        animatable = lockProgress,
                        value = 0f
                    )
                    ErrorUnwrapper.setFloatState(
                        animatable = cancelProgress,
                        value = 0f
                    )
                }
            }
            else -> {
                // This local state hides the Int field of the same name for the rest of the
                // branch. loadingState is cleared before the action is inspected, so it is cleared
                // even when no case below matches.
                val state = activity.getGalleryState()
                state.loadingState.value = false

                val action = paginatedMessages.action
                // Read once and used to index the attachment list in the remove and download
                // cases. It must lie inside messagePaginationReady's bounds, or that lookup throws
                // IndexOutOfBoundsException.
                val currentIndex = onDownloadRequest.currentIndex()
                // Both dispatchers are built for every action, before the type check, but only the
                // download case passes them on.
                val preloadedChannelsProvider = ViewActionDispatcher(onAttachmentsChanged, 4)
                val onMessagesPageLoaded = ViewActionDispatcher(
                        channelCid,
                        5
                    )
                val currentMessage = action.message

                // The when has no else branch, so an action of any other type does nothing beyond
                // the loading reset above.
                when (action) {
                    is ShowInChatItem -> {
                        val result = ParcelableItemEntry(
                            currentMessage.id,
                            currentMessage.parentId,
                            ItemKind.SHOW_IN_CHAT
                        )
                        // Intent extras are read back by key, so whoever receives this result has
                        // to use the same key.
                        val intent = Intent().apply {
                            putExtra("mediaGalleryPreviewResult", result)
                        }
                        // setResult comes before finish so the result is attached when the
                        // activity closes.
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }

                    is QuoteItem -> {
                        val result = ParcelableItemEntry(
                            currentMessage.id,
                            currentMessage.parentId,
                            ItemKind.QUOTE
                        )
                        val intent = Intent().apply {
                            putExtra("mediaGalleryPreviewResult", result)
                        }
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }

                    is RemoveAttachmentItem -> {
                        val galleryState = activity.getGalleryState()
                        // The attachment on screen is identified below only by its assetUrl.
                        val currentPreviewAttachment = messagePaginationReady[currentIndex]
                        val canDelete = galleryState.deletable
                        val attachments = galleryState.message().attachments
                        val attachmentCount = attachments.size
                        val text = galleryState.message().text
                        val isAttachmentDeletable = galleryState.channelCid

                        // Keep the message when something else remains in it, otherwise delete it.
                        val shouldUpdateMessage = text.length > 0 || attachmentCount > 1
                        // Examples: empty text with 2 attachments updates the message to 1
                        // attachment, and text with 1 attachment updates it to text only. Empty
                        // text with 1 attachment takes the delete branch. Empty text with 0
                        // attachments matches neither branch, so nothing happens.
                        if (shouldUpdateMessage) {
                            // The filter drops every attachment whose assetUrl equals the current
                            // one, so two attachments that share a URL are both removed.
                            val updatedMessage = galleryState.message().copy(
                                attachments = attachments.filter { attachment ->
                                    attachment.assetUrl != currentPreviewAttachment.assetUrl
                                },
                                skipEnrichUrl = canDelete
                            )
                            // The local state is updated first, and the request then sends
                            // galleryState.message() as read after that update. The request is
                            // enqueued without a callback, so its outcome is not handled here.
                            galleryState.updateMessage(updatedMessage)
                            isAttachmentDeletable.updateMessage(galleryState.message()).enqueue()
                        } else if (galleryState.message().text.length == 0 && attachmentCount == 1) {
                            // Deletion goes by message id, with false as the second argument and a
                            // DispatchListener over galleryState as the callback.
                            val messageId = galleryState.message().id
                            val callback = DispatchListener(galleryState, 25)
                            isAttachmentDeletable.deleteMessage(
                                messageId,
                                false
                            ).enqueue(callback)
                        }
                    }

                    is DownloadItem -> {
                        val downloadAttachment = messagePaginationReady[currentIndex]
                        val downloadCallback = onPreviewAction
                        val cid = previewLoading
                        // The download case is handed entirely to this call, which gets the
                        // context, the attachment, onPreviewAction, previewLoading and both
                        // dispatchers built above.
                        TreeScreenHost.handleDownloadPermission(
                            context,
                            downloadAttachment,
                            downloadCallback,
                            cid,
                            preloadedChannelsProvider,
                            onMessagesPageLoaded
                        )
                    }
                }
            }
        }
    }
}
