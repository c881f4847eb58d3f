/*
 * Packs many small jobs into one function object: the constructor keeps an untyped payload and a
 * task index, and invoke casts the payload to the type that index expects and runs just that
 * branch. Many branches pass a fixed action to a view model and return Unit, while others compute
 * a value such as an aspect ratio, a date pattern or a JSON error body. The largest branches mark
 * the newest message read and decode an SVG stream into a bitmap. If the payload has the wrong
 * type for its index, the cast throws ClassCastException.
 */
package app.tasks3

import actions.ActionState
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.text.format.DateFormat
import android.webkit.WebResourceError
import androidx.lifecycle.Lifecycle
import calls.enqueue
import chat.ChatScreenAction
import chat.ChatViewModel
import chatbase.ChatBaseAction
import app.chat.viewmodel.ChatBaseViewModel
import app.chat.detail.ProfileAction
import app.chat.detail.StreamChatDetailViewModel
import app.chatlist.ChatListViewModel
import app.chatlist.MarkReadAction
import chatstab.ChatsTabAction
import chats.tab.StreamChatsInTabViewModel
import cids.CidParser
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.enums.Gender
import com.braze.storage.z_2
import app.sylebex.LannoTorViewState
import app.altetix.LannoTorEditViewModel
import dates.DateLabelFormatter
import decoding.DecoderFactory
import decoding.SvgDecoder
import documents.SvgDocument
import errors.ErrorBodyProvider
import app.gallery.GalleryViewModel
import app.gallery.ImagineGalleryState
import handlers.HandlerHost
import handlers.HostThunk
import images.BitmapImage
import images.getExtra
import imaging.ImageExtras
import imaging.RenderConfig
import io.getstream.chat.android.models.Attachment
import java.util.EnumSet
import kotlin.collections.C
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import lengths.parseLength
import logging.LogLevel
import messageitems.MessageItem
import messages.MessageActionsState
import messages.MessageCallback
import nav.BackStackEntry
import navstate.HandleHolderViewModel
import profile.ProfileScreenAction
import app.profile3.ProfileViewModel
import providers.Provider
import rendering.RenderOptions
import results.DecodeResult
import pagerender.SchoolMatesViewModel
import pagerender.ThreadAction
import screens.ScreenAction
import screens.ScreenViewModel
import sizes.Scale
import sizes.TargetSize
import sizing.computeDstSize
import svg.Box
import svg.CssParser
import svg.CssTextScanner
import svgio.parseSvg
import svgrender.SvgExtras
import svgrender.SvgRenderer
import threads.ThreadMode
import uistate.FloatState
import viewmodels.ProviderFactory

/**
 * The caller must pair each payload with the index whose branch casts to its type; an index
 * outside 0 to 27 falls to the last branch, which expects an ErrorBodyProvider.
 */
class DispatchingThunk(
    @JvmField val payload: Any?,
    @JvmField val taskIndex: Int,
) : () -> Any? {
    /**
     * The result type depends on the branch, so callers have to cast it according to the index
     * they chose.
     */
    override fun invoke(): Any? = when (taskIndex) {
        0 -> "The load failed due to an unknown error: ${payload as WebResourceError}"
        1 -> {
            (payload as ChatListViewModel).dispatch(MarkReadAction)
            Unit
        }
        2 -> {
            (payload as SchoolMatesViewModel).onAction(ThreadAction)
            Unit
        }
        3 -> {
            val attachment = payload as Attachment
            val w = attachment.originalWidth?.toFloat()
            val h = attachment.originalHeight?.toFloat()
            // The ratio is width over height, for example 1920 by 1080 gives about 1.78; a missing
            // dimension gives null.
            if (w != null && h != null) w / h else null
        }
        4 -> {
            val flow = (payload as GalleryViewModel).state
            val old = (flow.value as ImagineGalleryState).images
            // Every image is copied with its checked flag set, and the count passed to the new
            // state is the number of images.
            val new = old.map { it.copy(isChecked = true) }
            flow.updateState(null, ImagineGalleryState(new, false, new.size))
            Unit
        }
        5 -> ResultWrapper((payload as Provider).invoke())
        6 -> HostThunk(payload as HandlerHost, 2)
        7 -> {
            (payload as ChatBaseViewModel).onAction(ChatBaseAction)
            Unit
        }
        8 -> {
            val state = payload as MessageActionsState
            // Items are scanned from the end, so this is the newest MessageItem; with none, msgId
            // and msgText stay null.
            val last = state.listState.items.asReversed().filterIsInstance<MessageItem>().firstOrNull()
            val lastMsg = last?.message
            val msgId = lastMsg?.id
            val msgText = lastMsg?.text

            val logger = state.logger
            // The message string is only built when DEBUG is loggable for this tag.
            if (logger.validator.isLoggable(LogLevel.DEBUG, logger.tag)) {
                logger.writer.log(
                    LogLevel.DEBUG,
                    logger.tag,
                    "[markLastMessageRead] cid: ${state.cid}, msgId(${state.isThread}): $msgId, msgText: \"$msgText\"",
                    null
                )
            }
            // Thread and channel views keep separate last-read ids; if the id matches the stored
            // one, no request is sent, and this includes both ids being null.
            val lastMarkedId = if (state.isThread) state.lastReadThreadMessageId else state.lastReadMessageId
            if (lastMarkedId == msgId) {
                val verboseLogger = state.logger
                if (verboseLogger.validator.isLoggable(LogLevel.VERBOSE, verboseLogger.tag)) {
                    verboseLogger.writer.log(
                        LogLevel.VERBOSE,
                        verboseLogger.tag,
                        "[markLastMessageRead] cid: ${state.cid}; rejected[${state.isThread}] (already seen msgId): $msgId",
                        null
                    )
                }
            } else {
                // The id is stored before the request is queued, so a repeat call for the same
                // message is rejected even while the request is still pending.
                if (state.isThread) state.lastReadThreadMessageId = msgId else state.lastReadMessageId = msgId

                // The cid is split into its type and id parts, which both read calls take.
                val (type, id) = CidParser.parse(state.cid)
                if (state.isThread) {
                    // A thread read needs the parent message id; if the state is not a ThreadMode
                    // or has no parent, nothing is sent, although the id was already stored above.
                    val tMode = state.threadState.value as? ThreadMode
                    val pId = tMode?.parentMessage?.id
                    pId?.let { parentId ->
                        state.chatRepository.markThreadRead(type, id, parentId)
                            .enqueue(MessageCallback(state, parentId, 0))
                    }
                } else {
                    // The callback gets the channel id here, but the parent id in the thread path,
                    // with a different final argument.
                    state.chatRepository.markChannelRead(type, id).enqueue(MessageCallback(state, id, 1))
                }
            }
            Unit
        }
        9 -> {
            val request = payload as SvgDecoder
            // use closes the input even if parsing throws.
            val svg = request.source.source().use { input -> parseSvg(input) }
            val root = (svg.document as SvgDocument).root
                ?: throw IllegalArgumentException("SVG document is empty")
            val box = root.viewBox
            // Width and height below are right minus left and bottom minus top of this rectangle.
            val viewBoxRect = if (box == null) null else RectF(box.minX, box.minY, box.maxX(), box.maxY())
            val viewBox = if (viewBoxRect != null) {
                floatArrayOf(viewBoxRect.left, viewBoxRect.top, viewBoxRect.right, viewBoxRect.bottom)
            } else {
                null
            }
            val document = svg.document as SvgDocument
            val svgWidth: Float
            val svgHeight: Float
            if (viewBox != null) {
                svgWidth = viewBox[2] - viewBox[0]
                svgHeight = viewBox[3] - viewBox[1]
            } else {
                // Without a view box, the size comes from the document's own dimensions.
                if (document.root == null) throw IllegalArgumentException("SVG document is empty")
                svgWidth = document.dimensions().width
                if (document.root == null) throw IllegalArgumentException("SVG document is empty")
                svgHeight = document.dimensions().height
            }
            // A size that is zero or negative falls back to 512 for the target-size calculation.
            val srcWidth = if (svgWidth > 0f) svgWidth.roundToInt() else 512
            val srcHeight = if (svgHeight > 0f) svgHeight.roundToInt() else 512
            val options = request.options
            val size = options.size
            val maxSize = options.getExtra(ImageExtras.maxBitmapSize) as TargetSize
            val scale = options.scale
            // Packed result: width in the high 32 bits, height in the low 32 bits.
            val dstSize = computeDstSize(srcWidth, srcHeight, size, scale, maxSize)
            var bitmapWidth = (dstSize shr 32).toInt()
            var bitmapHeight = (dstSize and 0xffffffffL).toInt()
            // This step rescales so the bitmap keeps the SVG's aspect ratio: for a 100 by 50 SVG
            // and a 200 by 200 target, the factors are 2 and 4, so FIT gives 200 by 100 and FILL
            // gives 400 by 200. It is skipped when the size is unknown, which keeps the 512
            // fallback.
            if (svgWidth > 0f && svgHeight > 0f) {
                val widthPercent = bitmapWidth / svgWidth
                val heightPercent = bitmapHeight / svgHeight
                val multiplier = when (scale) {
                    Scale.FILL -> max(widthPercent, heightPercent)
                    Scale.FIT -> min(widthPercent, heightPercent)
                }
                bitmapWidth = (multiplier * svgWidth).toInt()
                bitmapHeight = (multiplier * svgHeight).toInt()
                // Give a document without a view box one covering its own size.
                if (viewBox == null) {
                    val bounds = floatArrayOf(0f, 0f, svgWidth, svgHeight)
                    val left = bounds[0]
                    val top = bounds[1]
                    val boxWidth = bounds[2] - left
                    val boxHeight = bounds[3] - top
                    val boxRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
                    // Box takes an origin and a size, not two corners.
                    boxRoot.viewBox = Box(left, top, boxWidth, boxHeight)
                }
            }
            val widthRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
            // Setting both sizes to 100% makes the root fill the viewport the renderer is given,
            // so the view box maps the content onto the whole bitmap.
            widthRoot.width = parseLength("100%")
            val heightRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
            heightRoot.height = parseLength("100%")

            // The optional CSS extra is parsed after leading whitespace is skipped and is attached
            // to the render options that the renderer receives.
            val css = options.getExtra(SvgExtras.css) as String?
            if (css != null) {
                val renderOptions = RenderOptions(10)
                val parser = CssParser(2)
                val scanner = CssTextScanner(css)
                scanner.skipWhitespace()
                renderOptions.css = parser.parse(scanner)
                svg.renderOptions = renderOptions
            }

            val renderer = SvgRenderer(document, svg.renderOptions as RenderOptions?, bitmapWidth, bitmapHeight)
            // ARGB_8888 uses four bytes per pixel, so memory grows with the computed width times
            // height.
            val bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            renderer.draw(Canvas(bmp))
            DecodeResult(BitmapImage(bmp), true)
        }
        10 -> Braze.u(payload as EnumSet<*>)
        11 -> BrazeUser.r(payload as Gender)
        // The cast only checks the type; the payload itself is returned.
        12 -> payload as Comparable<*>
        // The skeleton asks for two-digit year, month and day, and the locale picks their order
        // and separators.
        13 -> DateFormat.getBestDateTimePattern((payload as DateLabelFormatter).locale, "yy MM dd")
        14 -> payload as RenderConfig
        15 -> (payload as ActionState).current().resolve()
        16 -> {
            (payload as StreamChatDetailViewModel).handleAction(ProfileAction)
            Unit
        }
        17 -> C.c(payload as DecoderFactory)
        18 -> {
            (payload as ProfileViewModel).sendAction(ProfileScreenAction)
            Unit
        }
        19 -> com.braze.dispatch.g_2.a(payload as z_2)
        20 -> {
            (payload as ChatViewModel).handleAction(ChatScreenAction)
            Unit
        }
        21 -> {
            (payload as ScreenViewModel).onAction(ScreenAction)
            Unit
        }
        22 -> {
            (payload as StreamChatsInTabViewModel).handleAction(ChatsTabAction)
            Unit
        }
        23 -> com.braze.events.a_2.a(payload as com.braze.events.e_2)
        // Reading through Number accepts any boxed numeric value and converts it to Float.
        24 -> ((payload as FloatState).value as Number).toFloat()
        25 -> {
            val entry = (payload as BackStackEntry).impl
            // The two checks run in this order, and each throws IllegalStateException with its
            // message before the handle is fetched.
            check(entry.isSavedStateAttached) { "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)." }
            check(entry.lifecycle.state != Lifecycle.State.DESTROYED) { "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed." }
            val factory = entry.defaultFactory
            (ProviderFactory.create(entry.owner, factory).get(HandleHolderViewModel::class) as HandleHolderViewModel).handle
        }
        // This returns the number of screens in the view state.
        26 -> (payload as LannoTorViewState).screensData.size
        27 -> (payload as LannoTorEditViewModel).flowIdUseCase.invoke()
        else -> {
            // Any index without its own branch lands here and serializes the default ErrorDto to
            // JSON with the provider's Moshi adapter.
            val errorAdapter = payload as ErrorBodyProvider
            errorAdapter.moshi.adapter(ErrorDto::class.java).toJson(ErrorBodyProvider.defaultError)
        }
    }
}
