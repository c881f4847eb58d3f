/*
 * Packs nineteen behaviours into one Function1: kind picks the branch, and each branch casts the
 * four captured values to its own types. A callback built with one kind and another kind's
 * captures therefore fails with a ClassCastException. The branches cover navigation and pick
 * results (0, 1, 12, 14), WebView setup, loading and teardown (2 to 5), a channel read (6), tap
 * and slider input (7, 8, 16), a text limit (10) and lazy list or grid content (9, 11, 13, 15, 17
 * and else). Every branch except kind 2 writes its results into captured holders or callbacks and
 * returns Unit.
 */
package app.chat.format

import A4.o_2
import Es.E_2
import Es.H_2
import T0.b0_2
import T0.c0_2
import T0.g0_2
import T0.h0_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityCompat
import aq.T_2
import chatui.PollVoteHandler
import chatui.ReactionStyle
import gallery.GalleryKeyLambda
import gallery.GalleryOptions
import app.ui.compose.ListIndexLambda
import inputui.TextChange
import inputui.TextLimitConfig
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Answer
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll
import itemactions.ItemActions
import app.ui.compose.ItemContentLambda
import itemstyle.ItemStyle
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.UUID
import java.util.concurrent.CancellationException
import keylambdas.IndexKeyLambda
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import listlambdas.ListItemLambda
import pagedlist.PagedItems
import pageditem.PagedItemContent
import pickresult.PickCancelled
import pickresult.PickHandler
import pickwork.ProcessPickedIntent
import polldetails.PollDetailsContent
import pollheader.PollHeaderLambda
import pollinput.AddAnswerContent
import pollkeys.AnswerKeySelector
import polloptions.OptionKeySelector
import pollui.AnswerItemContent
import pollui.AnswerKeyLambda
import pollui.PollAnswersFooter
import pollui.PollDividers
import pollui.VoteAction
import reactionrow.ReactionContentType
import selection.SelectionState
import selection.SelectionViewModel
import slidermath.SliderMath
import tapinput.TapBounds
import tapinput.TapBuilder
import tapinput.TapEvent
import tapinput.TapPoint
import app.viewfinder.TransformHolder
import videotap.VideoTapOptions
import videotap.VideoTapTarget
import webhost.WebHostConfig
import webinput.LongPressListener
import webinput.TouchPositionListener
import webload.LoadRequest
import webview.WebViewDisposal
import webview.WebViewLoadTask
import webview.WebViewResetTask
import webview.WebViewState
import app.ui7.w_2
import y1.J_2

/**
 * Callback shared by several UI, navigation and network lambdas; [kind] selects which one runs
 * and the four captured values are interpreted per kind.
 */
class UiCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function1<Any?, Any?> {

    // The host configuration is accepted but not kept.
    constructor(
        scope: E_2?,
        hostConfig: WebHostConfig?,
        state: WebViewState?,
        shouldHideCustomView: c0_2?,
        isFullscreen: c0_2?,
    ) : this(4, scope, state, shouldHideCustomView, isFullscreen)

    /**
     * The casts to generic function types cannot check their type arguments, so a capture with the
     * wrong parameter types only fails when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = p1 as x4.m
                (this.first as Ref.BooleanRef).element = true
                (this.second as o_2).a(this.third as x4.z_2, this.fourth as Bundle?, entry, emptyList<x4.m>())
                return Unit
            }
            // A null intent means no result, so second receives a PickCancelled. Otherwise the
            // pick handler, the intent and the fourth callback are wrapped in ProcessPickedIntent
            // and passed to H_2.x together with the first capture.
            1 -> {
                val intent = p1 as Intent?
                if (intent != null) {
                    H_2.x(
                        this.first as E_2,
                        null,
                        null,
                        ProcessPickedIntent(this.third as PickHandler, intent, this.fourth as Function1<Any?, Any?>, null),
                        3
                    )
                } else {
                    (this.second as Function1<Any?, Any?>).invoke(PickCancelled())
                }
                return Unit
            }
            // Kind 2 is the only branch whose result is not Unit: it returns a new WebViewDisposal
            // built from all four captures.
            2 -> return WebViewDisposal(
                this.first as Function0<Any?>,
                this.second as c0_2,
                this.third as c0_2,
                this.fourth as E_2
            )
            // The second flag is set to true before anything else. A fresh LoadRequest(0) is then
            // launched through WebViewLoadTask, and that same request is stored in the fourth
            // holder. Only then is p1 forwarded to the first callback.
            3 -> {
                (this.second as c0_2).value = true
                val create = LoadRequest(0)
                H_2.x(
                    this.third as E_2,
                    null,
                    null,
                    WebViewLoadTask(create, null),
                    3
                )
                (this.fourth as c0_2).value = create
                (this.first as Function1<Any?, Any?>).invoke(p1)
                return Unit
            }
            // Kind 4 is built by the secondary constructor, so first is the scope, second the
            // WebViewState, and third and fourth the two flag holders. p1 is ignored.
            4 -> {
                H_2.x(
                    this.first as E_2,
                    null,
                    null,
                    WebViewResetTask(
                        this.second as WebViewState,
                        this.third as c0_2,
                        this.fourth as c0_2,
                        null
                    ),
                    3
                )
                return Unit
            }
            // Configures the WebView in p1. Scroll bars and haptic feedback are turned off.
            // JavaScript, DOM storage, content access and file access are turned on. Touch and
            // long-press listeners get the same state and last-touch holders, and third-party
            // cookies are accepted. The configured view is then published through the fourth
            // holder.
            5 -> {
                val web = p1 as WebView
                val state = this.first as b0_2
                val lastTouchRef = this.second as b0_2
                with(web) {
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.allowContentAccess = true
                    settings.allowFileAccess = true
                    isHapticFeedbackEnabled = false
                    setOnTouchListener(TouchPositionListener(state, lastTouchRef))
                    setOnLongClickListener(
                        LongPressListener(this@UiCallback.third as Function2<Any?, Any?, Any?>, state, lastTouchRef)
                    )
                    // With alpha 1 out of 255, the background is black but almost fully
                    // transparent.
                    setBackgroundColor(Color.argb(1, 0, 0, 0))
                    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                }
                (this.fourth as c0_2).value = web
                return Unit
            }
            // Reads once into the buffer and stores the returned count in the first IntRef. Per
            // ReadableByteChannel, that count is -1 at end of stream.
            6 -> {
                val buffer = p1 as ByteBuffer
                val readableByteChannel: ReadableByteChannel = this.second as tt.k_2
                val context = this.fourth as CoroutineContext
                val read: Int
                try {
                    read = readableByteChannel.read(buffer)
                } catch (th: Throwable) {
                    var cause = th
                    // A cancelled job explains the failure better than the channel's own exception.
                    val cancellation = runCatching { H_2.r(context).E() }.getOrNull() as CancellationException?
                    if (cancellation != null) {
                        cause = cancellation
                    }
                    // A SocketTimeoutException reaches this line only when no cancellation
                    // replaced it; it is wrapped by T_2.a with the third capture. Every other
                    // error, including a substituted cancellation, is rethrown unchanged.
                    throw if (cause is SocketTimeoutException) T_2.a(this.third as gq.e_2, cause) else cause
                }
                (this.first as Ref.IntRef).element = read
                return Unit
            }
            7 -> {
                val event = p1 as l1.c_2
                val transform = this.first as TransformHolder
                val mapped = m1.z_2.b(event.a, (transform.matrixState.value as m1.z_2).a)
                // The mapped position comes back as one Long: the high 32 bits hold the float bits
                // of x and the low 32 bits those of y. For example, x 10f and y 20f give
                // 0x4120000041A00000.
                val mappedX = Float.fromBits((mapped shr 32).toInt())
                val mappedY = Float.fromBits((mapped and 0xffffffffL).toInt())
                val bounds = this.second as TapBounds
                // Dividing by the bounds turns positions into fractions: x 150 in a width of 300
                // gives 0.5. A zero width gives Infinity, or NaN when x is also 0.
                val normalized = PointF(mappedX / bounds.width, mappedY / bounds.height)
                val point = TapPoint()
                point.x = normalized.x
                point.y = normalized.y
                (this.third as Function1<Any?, Any?>).invoke(TapEvent(TapBuilder(point)))
                (this.fourth as c0_2).value = Pair(UUID.randomUUID(), event)
                return Unit
            }
            // A caller-supplied onTap wins and the pointer position is ignored. Only without onTap
            // is the position scaled and stored.
            8 -> {
                val onTap = (this.first as VideoTapOptions).onTap
                if (onTap != null) {
                    onTap.invoke(this.second as VideoTapTarget)
                } else {
                    val pointerInput = p1 as l1.c_2
                    val density = this.third as J_2
                    // Both coordinates are divided by c() of the third capture. For example, x
                    // 300f with c() of 3f becomes 100f.
                    val normalizedX = Float.fromBits((pointerInput.a shr 32).toInt()) / density.c()
                    val normalizedY = Float.fromBits((pointerInput.a and 0xffffffffL).toInt()) / density.c()
                    // The result is repacked in the same high-x, low-y layout. The mask keeps the
                    // sign-extended bits of y's Int from overwriting x in the high half.
                    val packed = (normalizedX.toRawBits().toLong() shl 32) or
                        (normalizedY.toRawBits().toLong() and 0xffffffffL)
                    (this.fourth as c0_2).value = c2.g_2(packed)
                }
                return Unit
            }
            // Emits one row per reaction with no key lambda, a content type from ListItemLambda
            // mode 12, and rows from ItemContentLambda mode 1.
            9 -> {
                val scope = p1 as w_2
                val reactions = this.first as List<*>
                val count = reactions.size
                val contentType = ListItemLambda(12, ReactionContentType.instance, reactions)
                val rowContent = ItemContentLambda(
                    reactions,
                    this.second as ReactionStyle,
                    this.third as Function1<Any?, Any?>,
                    this.fourth as c0_2,
                    1
                )
                (scope as x0.g_2).n(count, null, contentType, b1.e_2(rowContent, true, -632812321))
                return Unit
            }
            10 -> {
                // The change goes to the first callback before the length is passed to j on the
                // second capture.
                val text = p1 as String
                (this.first as Function1<Any?, Any?>).invoke(TextChange(text))
                (this.second as h0_2).j(text.length)
                // The third flag is true only when a limit exists and the text exceeds it. A
                // maxLength of 5 gives true for "abcdef" (length 6) and false for exactly 5
                // characters. A null limit always gives false.
                val maxLength = (this.fourth as TextLimitConfig).maxLength
                (this.third as c0_2).value = maxLength != null && maxLength < text.length
                return Unit
            }
            // The item count is read from PagedItems once, when this content is built. Rows come
            // from PagedItemContent mode 2.
            11 -> {
                val scope = p1 as w_2
                val items = this.first as PagedItems
                val count = items.itemCount()
                val content = PagedItemContent(
                    2,
                    items,
                    this.second as ItemActions,
                    this.third as ItemStyle,
                    this.fourth as Function1<Any?, Any?>
                )
                w_2.a(scope, count, b1.e_2(content, true, -1110725387))
                return Unit
            }
            12 -> {
                val result = p1 as ActivityResult
                // Only RESULT_OK confirms the selection and sets the third flag. Any other result
                // code, including a cancel, shows a toast instead.
                if (result.resultCode == Activity.RESULT_OK) {
                    (this.first as SelectionViewModel).confirmSelection()
                    (this.third as c0_2).value = true
                    return Unit
                }
                val selectedCount = ((this.fourth as c0_2).value as SelectionState).selectedCount
                // A null selectedCount counts as 0, so the second message is chosen unless more
                // than one item was selected.
                val count = selectedCount ?: 0
                val context = this.second as Context
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(
                    context,
                    if (count > 1) {
                        context.getString(2132017481)
                    } else {
                        context.getString(2132017480)
                    },
                    1
                ).show()
                return Unit
            }
            // The URI list is read from the first holder when this content is built. The list also
            // feeds IndexKeyLambda mode 5 as the key lambda.
            13 -> {
                val lazyGridState = p1 as y0.v_2
                val itemUris = (this.first as c0_2).value as List<*>
                val count = itemUris.size
                val content = ItemContentLambda(
                    itemUris,
                    this.second as Configuration,
                    this.third as Function1<Any?, Any?>,
                    this.fourth as SelectionViewModel,
                    2
                )
                (lazyGridState as y0.h_2).n(count, IndexKeyLambda(5, itemUris), b1.e_2(content, true, 1229287273))
                return Unit
            }
            // A granted result sets the second and third flags. On a denial, the fourth flag is
            // set only when Android reports that no rationale should be shown; per Android this
            // includes the case where the user chose not to be asked again. Otherwise nothing more
            // changes.
            14 -> {
                val isGranted = p1 as Boolean
                val hasWriteExternalStoragePermissiont = isGranted
                (this.second as c0_2).value = isGranted
                if (hasWriteExternalStoragePermissiont) {
                    (this.third as c0_2).value = true
                    return Unit
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this.first as Activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    (this.fourth as c0_2).value = true
                    return Unit
                }
                return Unit
            }
            // Laid out like kind 13, but over the gallery attachments, keyed by GalleryKeyLambda
            // mode 6 on the same list.
            15 -> {
                val lazyListState = p1 as y0.v_2
                val attachmentsList = this.first as ArrayList<*>
                val attachmentCount = attachmentsList.size
                val key = GalleryKeyLambda(6, attachmentsList)
                val content = ItemContentLambda(
                    attachmentsList,
                    this.second as MediaGalleryPreviewActivity,
                    this.third as Message,
                    this.fourth as GalleryOptions,
                    3
                )
                (lazyListState as y0.h_2).n(attachmentCount, key, b1.e_2(content, true, 1229287273))
                return Unit
            }
            // The second flag is cleared first. With a pointer position, the value is
            // SliderMath.fractionAt of that position and j() of the third capture. With a null
            // position, the number already in the fourth holder is reused. Either way the value
            // goes to first.
            16 -> {
                val instance = p1 as l1.c_2?
                (this.second as c0_2).value = false
                val value = if (instance != null) {
                    SliderMath.fractionAt(instance.a, (this.third as g0_2).j())
                } else {
                    ((this.fourth as c0_2).value as Number).toFloat()
                }
                (this.first as Function1<Any?, Any?>).invoke(value)
                return Unit
            }
            // Items are emitted in this order: the header, one row per answer keyed through
            // AnswerKeySelector, and the answers footer. Last comes an add-answer item built from
            // the third holder and the fourth Answer, added only while the poll is not closed.
            17 -> {
                val scope = p1 as w_2
                w_2.b(scope, b1.e_2(PollHeaderLambda(6, this.second as Function0<Any?>), true, 1051996538))
                val poll = this.first as Poll
                val answers = poll.answers
                val keySelector = AnswerKeySelector(18)
                val count = answers.size
                val key = ListIndexLambda(11, keySelector, answers)
                val contentType = ListIndexLambda(12, AnswerKeyLambda.instance, answers)
                val itemContent = b1.e_2(AnswerItemContent(answers, poll, 0), true, -632812321)
                val listContent = scope as x0.g_2
                listContent.n(count, key, contentType, itemContent)
                w_2.b(listContent, PollAnswersFooter.instance)
                if (!poll.closed) {
                    val addAnswer = AddAnswerContent(8, this.third as c0_2, this.fourth as Answer)
                    w_2.b(listContent, b1.e_2(addAnswer, true, 1706965055))
                }
                return Unit
            }
            else -> {
                // Lays out the poll in this order: header, poll details, top divider, one row per
                // option, bottom divider. Each row gets two VoteAction instances over the same
                // handler, message and poll: mode 0 passed as onCastVote and mode 1 as
                // onRemoveVote.
                val scope = p1 as w_2
                w_2.b(scope, b1.e_2(PollHeaderLambda(7, this.second as Function0<Any?>), true, 1136267315))
                val poll = this.first as Poll
                w_2.b(scope, b1.e_2(PollDetailsContent(poll, 2), true, -263075428))
                w_2.b(scope, PollDividers.top)
                val voteHandler = this.third as PollVoteHandler
                val message = this.fourth as Message
                val onCastVote = VoteAction(voteHandler, message, poll, 0)
                val onRemoveVote = VoteAction(voteHandler, message, poll, 1)
                val options = poll.options
                val keySelector = OptionKeySelector(3)
                val count = options.size
                val key = ListIndexLambda(13, keySelector, options)
                val contentType = IndexKeyLambda(10, options)
                val content = ItemContentLambda(options, poll, onCastVote, onRemoveVote, 5)
                (scope as x0.g_2).n(count, key, contentType, b1.e_2(content, true, -1091073711))
                w_2.b(scope, PollDividers.bottom)
                return Unit
            }
        }
    }
}
