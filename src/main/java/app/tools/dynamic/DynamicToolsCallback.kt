/*
 * Packs many unrelated UI actions into one no-argument function object. The integer type picks a
 * branch, which casts target, payload and extra to the types that branch needs and acts on them.
 * The secondary constructors place their arguments into those three slots and fix the type, so
 * what each slot holds depends on the branch. Wrong types in a slot throw ClassCastException only
 * when invoke runs. Branches 1 to 4, 7, 14 to 16 and 20 return a computed value; the rest return
 * Unit.
 */
package app.tools.dynamic

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.result.ApiResponse
import app.result.Failure
import app.result.GenericError
import app.result.Success
import app.result.ThrowableError
import chat.input.PromptViewModel
import chat.messages.isPending
import co.landero.luzia.core.chat.domain.models.proactive.MessageButton
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessages
import com.braze.models.inappmessage.InAppMessageBase
import events.EventChannel
import feedback.FeedbackSubmitted
import files.getCacheDirectory
import files.getUriForCachedFile
import gallery.shareAttachment
import gallery.showGalleryMessage
import haptics.FeedbackPerformer
import images.ImageLoadRequest
import images.ImageOptions
import images.ImageRequestBuilder
import input.hold.HoldState
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import items.ItemListViewModel
import items.ItemSelected
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.Navigator
import onboarding.school.OtherSpecifyReason
import onboarding.school.SchoolOption
import org.json.JSONArray
import pager.PagerPosition
import permissions.PermissionLauncher
import proactive.ProactiveTracker
import proactive.events.OpenDestination
import proactive.events.ProactiveButtonClicked
import scopes.ScreenScope
import share.ShareAction
import share.ShareHandler
import share.ShareOpened
import sheets.SheetController
import state.FloatHolder
import state.IntHolder
import state.ValueHolder
import streams.ValueStream
import tools.dialog.LeaveDialogState
import tools.events.ToolSelected
import tools.home.OpenTool
import tools.home.ToolCardState
import tools.input.InputTracker
import tools.screen.ToolScreenEvent
import ui.callbacks.ScrollCallback
import ui.lists.ListScrollState
import ui.material.MessageHost
import ui.material.SheetHost
import util.applyImageOptions
import util.logEvent
import viewer.setOffsetX
import viewer.setOffsetY
import viewer.setSelectedIndex
import voice.VoiceChatViewModel

/**
 * Shared no-argument callback; [type] selects which action runs on [target], [payload] and [extra].
 */
class DynamicToolsCallback(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val type: Int
) : Function0<Any?> {

    /**
     * Same slots in another argument order: target, extra, then payload as a nullable String.
     */
    constructor(type: Int, target: Any?, extra: Any?, payload: String?) : this(target, payload, extra, type)

    /**
     * Type 18: card state as target, tool id as payload, navigation callback as extra.
     */
    constructor(cardState: ToolCardState, toolId: String, onNavigate: (OpenTool) -> Unit) :
        this(cardState, toolId, onNavigate, 18)

    /**
     * Type 24: messages become target, the button payload and onEvent extra.
     */
    constructor(
        tracker: ProactiveTracker,
        messages: ProactiveMessages,
        button: MessageButton,
        onEvent: (Any) -> Unit
    ) : this(messages, button, onEvent, 24)

    /**
     * Type 7: message as target, channel type as payload, channel id as extra.
     */
    constructor(channelType: String, channelId: String, message: Message) :
        this(message, channelType, channelId, 7)

    /**
     * Type 1: attachments as target, text as payload, pending uploads as extra.
     */
    constructor(text: String, attachments: List<*>, pendingUploads: List<*>) :
        this(attachments, text, pendingUploads, 1)

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val event = SelectOptionEvent(payload as String, extra as String)
                (target as DynamicToolsViewModel).onEvent(event)
                Unit
            }
            // Reads as not((blank text and no attachments) or any pending upload). So it is true
            // only with text or an attachment and nothing still uploading. For example, "hi" with
            // no attachments and no uploads gives true, while a single pending upload gives false
            // whatever else is set.
            1 -> !((payload as String).isBlank() && (target as List<*>).isEmpty() || (extra as List<*>).isNotEmpty())
            2 -> com.braze.requests.d_2.a(
                target as com.braze.requests.d_2,
                extra as JSONArray,
                payload as String
            )
            3 -> com.braze.requests.d_2.a(
                target as com.braze.requests.d_2,
                extra as com.braze.models.response.c_2,
                payload as String
            )
            4 -> com.braze.requests.d_2.a(
                target as com.braze.requests.d_2,
                extra as InAppMessageBase,
                payload as String
            )
            // Clears the flag in payload, runs onLeave on the dialog state held in extra, then
            // navigates back, in that order.
            5 -> {
                (payload as ValueHolder).value = false
                ((extra as ValueHolder).value as LeaveDialogState).onLeave()
                (target as Navigator).navigateBack()
                Unit
            }
            6 -> {
                // With at least one tracked entry the flag in extra is set true instead of
                // leaving; with none the screen navigates back at once.
                if ((target as InputTracker).entryCount() > 0) {
                    (extra as ValueHolder).value = true
                } else {
                    (payload as Navigator).navigateBack()
                }
                Unit
            }
            // The sum uses Int arithmetic and wraps on overflow, so it can be negative; equal
            // triples always give equal values.
            7 -> {
                val messageId = (target as Message).id
                val channelType = payload as String
                val channelId = extra as String
                // Hash of the key made of channel type, channel id and message id
                ((channelType.hashCode() + 124551329) * 31 + channelId.hashCode()) * 31 + messageId.hashCode()
            }
            8 -> {
                val message = target as Message
                // Pending messages are ignored: no feedback is performed and the callback in extra
                // is not called.
                if (!isPending(message)) {
                    (payload as FeedbackPerformer).perform(0)
                    (extra as (Message) -> Unit).invoke(message)
                }
                Unit
            }
            9 -> {
                // Wraps the scope and list scroll state with 0 and hands the result to the
                // function in target.
                val callback = ScrollCallback(payload as CoroutineScope, extra as ListScrollState, 0)
                (target as (ScrollCallback) -> Unit).invoke(callback)
                Unit
            }
            10 -> {
                val channel = payload as EventChannel
                val event = extra as ToolScreenEvent
                (target as ScreenScope).launch { channel.send(event) }
                Unit
            }
            11 -> {
                // Forwards the payload and extra strings as one ItemSelected action.
                val action = ItemSelected(payload as String, extra as String)
                (target as ItemListViewModel).onAction(action)
                Unit
            }
            12 -> {
                // Resets the viewer to index 1 with both offsets back at 0.
                setSelectedIndex(target as IntHolder, 1)
                setOffsetX(payload as FloatHolder, 0.0f)
                setOffsetY(extra as FloatHolder, 0.0f)
                Unit
            }
            13 -> {
                val state = target as ValueHolder
                // Only a running hold is resolved; the callback in extra runs in either case.
                if ((state.value as HoldState).isHolding) {
                    val startTime = payload as Ref.LongRef
                    // toSeconds truncates, so an elapsed 1999 ms gives 1 and NONE, while 2000 ms
                    // gives 2 and DONE.
                    val elapsed = System.currentTimeMillis() - startTime.element
                    // Holding longer than a second counts as done
                    state.value = if (TimeUnit.MILLISECONDS.toSeconds(elapsed) > 1L) HoldState.DONE else HoldState.NONE
                    // The start time is zeroed for the next hold.
                    startTime.element = 0L
                }
                (extra as () -> Unit).invoke()
                Unit
            }
            14 -> {
                // The data is fetched from target on each invoke. Extra then configures the
                // builder before the request is built and returned.
                val data = (target as () -> Any?).invoke()
                val builder = ImageRequestBuilder(payload as Context)
                builder.data = data
                (extra as (ImageRequestBuilder) -> Unit).invoke(builder)
                builder.build()
            }
            15 -> {
                // Target must be another callback whose invoke yields an ImageLoadRequest, such as
                // one of type 14. The request is rebuilt with the payload Context, keeping its
                // data.
                val request = (target as DynamicToolsCallback).invoke() as ImageLoadRequest
                val builder = ImageRequestBuilder(request, payload as Context)
                builder.data = request.data
                builder.build()
            }
            // The same nested request is passed with the ImageOptions in extra to
            // applyImageOptions, whose result is returned.
            16 -> applyImageOptions(
                (target as DynamicToolsCallback).invoke() as ImageLoadRequest,
                payload as Context,
                extra as ImageOptions
            )
            17 -> {
                (payload as ValueHolder).value = false
                // The flag in payload is cleared first; hide then runs in a coroutine on the scope
                // in target, so invoke does not wait for the sheet.
                val sheet = extra as SheetHost
                (target as CoroutineScope).launch { sheet.hide() }
                Unit
            }
            18 -> {
                val analytics = (target as ToolCardState).analytics
                // The tool selection is logged with its id before OpenTool reaches the navigation
                // callback.
                analytics.logAction(ToolSelected(payload as String))
                (extra as (OpenTool) -> Unit).invoke(OpenTool)
                Unit
            }
            19 -> {
                // With no selection nothing happens. An OtherSpecifyReason is replaced by a new
                // one carrying the current text from extra, so the typed reason is passed on.
                val value = (target as ValueHolder).value as SchoolOption?
                if (value != null) {
                    val onSelected = payload as (SchoolOption) -> Unit
                    if (value is OtherSpecifyReason) {
                        val reasonText = (extra as ValueHolder).value as String
                        onSelected(OtherSpecifyReason(reasonText))
                    } else {
                        onSelected(value)
                    }
                }
                Unit
            }
            // Calls the two-argument function with both streams' current values and returns its
            // result.
            20 -> (target as (Any?, Any?) -> Any?).invoke(
                (payload as ValueStream).value,
                (extra as ValueStream).value
            )
            // Here extra supplies the Context and payload the String, the reverse of the
            // function's parameter order in the slots.
            21 -> {
                (target as (Context, String) -> Unit).invoke(extra as Context, payload as String)
                Unit
            }
            22 -> {
                val shareHandler = target as ShareHandler
                (shareHandler.analytics as AnalyticsRouter).logScreen(ShareOpened)
                val text = payload as String?
                (extra as ShareAction).invoke(text ?: "")
                Unit
            }
            23 -> {
                // Audio is sent only for a non-null file that exists, but the flag in extra is set
                // true in every case. The event is logged with type audio and source imagine, then
                // sendAudio runs on the view model's dispatcher.
                val audioFile = (target as ValueHolder).value as File?
                if (audioFile != null && audioFile.exists()) {
                    val viewModel = payload as VoiceChatViewModel
                    val properties = linkedMapOf(
                        AnalyticsParam.Type to "audio",
                        AnalyticsParam.Source to "imagine"
                    )
                    viewModel.analytics.logEvent(AnalyticsEvent.VoiceChat, properties)
                    viewModel.viewModelScope.launch(viewModel.dispatcher) {
                        viewModel.sendAudio(audioFile)
                    }
                }
                (extra as ValueHolder).value = true
                Unit
            }
            24 -> {
                val button = payload as MessageButton
                // Properties come from the messages and the button id; the click event is sent
                // before the open event.
                val properties = ProactiveTracker.propertiesFor(target as ProactiveMessages, button.id)
                val onEvent = extra as (Any) -> Unit
                onEvent(ProactiveButtonClicked(properties))
                val action = button.action
                // Destination is the primary value, else the fallback value, else an empty string,
                // which is still sent as OpenDestination.
                var destination = ""
                val primary = action.primary
                if (primary != null) {
                    destination = primary.value
                } else {
                    val fallback = action.fallback
                    if (fallback != null) {
                        destination = fallback.value
                    }
                }
                onEvent(OpenDestination(destination))
                Unit
            }
            25 -> {
                (target as AnalyticsRouter).logEvent(AnalyticsEvent.ImaginePictureDelete)
                // On API 32 and above the flag in extra is set; below that, the write permission
                // is requested through payload instead.
                if (Build.VERSION.SDK_INT >= 32) {
                    (extra as ValueHolder).value = true
                } else {
                    (payload as PermissionLauncher).launch("android.permission.WRITE_EXTERNAL_STORAGE")
                }
                Unit
            }
            26 -> {
                // The attachment is the one at the pager's current page.
                val attachment = (target as ArrayList<*>)[(payload as PagerPosition).currentPage()] as Attachment
                val activity = extra as MediaGalleryPreviewActivity
                // When the boolean in z().i is true, the job kept in d by the last branch is
                // cancelled and w(false) is called. Nothing else happens on that call.
                if (activity.z().i.value as Boolean) {
                    activity.d?.cancel(null)
                    activity.z().w(false)
                } else if (attachment.fileSize >= 10485760) {
                    // Files of 10 MiB and more are opened from the cache when a complete copy is there
                    val context = activity.applicationContext
                    // Any problem, including a thrown exception, ends as a Failure here rather
                    // than escaping invoke.
                    val cached: ApiResponse = try {
                        when (val cacheDir = getCacheDirectory(context)) {
                            is Failure -> cacheDir
                            is Success -> {
                                val assetHash = attachment.assetUrl?.hashCode()
                                // The cached name is "TMP", the asset URL hash and the attachment
                                // name. It is used only if the file exists, the URL is non-null
                                // and its length equals fileSize, so a shorter copy is skipped.
                                val file = File(cacheDir.value as File, "TMP" + assetHash + attachment.name)
                                if (file.exists() && assetHash != null && file.length() == attachment.fileSize.toLong()) {
                                    Success(getUriForCachedFile(context, file))
                                } else {
                                    Failure(GenericError("No such file in cache."))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Failure(ThrowableError("Cannot determine if the file has been cached.", e))
                    }
                    // A cache hit passes the file's Uri and type to A; a miss stores the
                    // attachment in z().j instead.
                    when (cached) {
                        is Success -> activity.A(cached.value as Uri, attachment.type)
                        is Failure -> activity.z().j.value = attachment
                    }
                } else {
                    // Smaller files are shared in a coroutine on the activity's lifecycle scope.
                    // The Job is kept in d so the first branch can cancel it.
                    activity.d = activity.lifecycleScope.launch { shareAttachment(activity, attachment) }
                }
                Unit
            }
            27 -> {
                // Shows the gallery message from a coroutine on the scope in target.
                val messageHost = payload as MessageHost
                val activity = extra as MediaGalleryPreviewActivity
                (target as CoroutineScope).launch { showGalleryMessage(messageHost, activity) }
                Unit
            }
            // The flag in extra is cleared before the payload text is submitted to the prompt.
            28 -> {
                (extra as ValueHolder).value = false
                (target as PromptViewModel).submit(payload as String)
                Unit
            }
            else -> {
                // Every type outside 0 to 28 lands here. The text held in payload is sent as
                // FeedbackSubmitted, then the sheet controller closes.
                val text = (payload as ValueHolder).value as String
                (target as (FeedbackSubmitted) -> Unit).invoke(FeedbackSubmitted(text))
                (extra as SheetController).close()
                Unit
            }
        }
    }
}
