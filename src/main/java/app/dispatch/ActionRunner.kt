/*
 * Bundles many small click and event handlers into one no-argument callback object. The integer
 * kind picks a branch, and that branch casts the two captured values to the types it expects. It
 * then forwards an event to a view model, a UI-state action or a supplied lambda. Several branches
 * also set a MutableState before or after dispatching, so the order of those two steps matters.
 * One branch decodes an image, rewriting the source first when its header matches one of two
 * signatures, and the fallback branch turns the clipboard's first item into annotated text for a
 * prompt callback.
 */
package app.dispatch

import analytics.Analytics
import analytics.AnalyticsEvent
import android.graphics.ImageDecoder
import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64
import android.view.View
import bytes.buffer
import chat.ChatEvent
import chat.ChatScreenState
import chat.ChoiceType
import chat.PrimaryChosen
import chat.SecondaryChosen
import chat.TextEntered
import clipboard.AndroidClipboardManager
import clipboard.ClipboardManager
import co.landero.luzia.core.navigation.usersession.model.SettingDestinations
import com.braze.managers.o0_2
import com.braze.managers.s0_2
import com.braze.models.Banner
import com.braze.models.FeatureFlag
import compose.MutableState
import conversation.ConversationViewModel
import feed.FeedItem
import feed.FeedItemClicked
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import gating.AccessDenied
import gating.AccessExpired
import gating.AccessGranted
import graphics.Color
import graphics.Shadow
import imagedecode.AnimatedImageDecoder
import imagedecode.BufferedImageSource
import imagedecode.HeaderDecodedListener
import imagedecode.HeaderSignatures
import imagedecode.RewritingSource
import io.getstream.chat.android.models.Command
import io.getstream.chat.android.models.User
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import picker.PickerState
import pickermodel.FilteredMode
import pickermodel.PickerItem
import prompt.ClearPrompt
import prompt.ClipboardPasted
import prompt.PromptViewModel
import providers.ContextFunction
import settings.CloseDialog
import settings.SettingsActions
import app.chat.ui.SettingsDestinationAction
import settings.SettingsUiState
import app.chat.ui.SettingsViewModel
import style.BaselineShift
import style.TextDecoration
import style.TextGeometricTransform
import text.AnnotatedString
import text.SpanRange
import text.SpanStyle
import app.personality.ToolEntity
import tools.DismissTools
import app.session.ui.TappedOnTool
import app.session.ui.ToolsUiState
import app.session.ui.ToolsViewModel
import tracking.trackEvent
import unit.TextUnit
import unit.TextUnitType
import units.pack

/**
 * A shared no-argument callback; [kind] selects which action runs with the captured [first] and [second] values.
 */
class ActionRunner(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any? {

    /**
     * Takes the captured values in reverse order, with first typed as a one-argument function, and
     * hands them to the primary constructor so kind still selects the branch.
     */
    constructor(second: Any?, first: Function1<*, *>, kind: Int) : this(kind, first, second)

    /**
     * Every branch casts first and second unchecked, so a kind paired with values of the wrong
     * types fails with ClassCastException when the callback runs, not when it is built.
     * Dispatching branches return Unit, while the delegating branches and the image branch return
     * whatever their call produces.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Wraps the captured list in an ItemsSelected event for the one-argument callback held in
        // first.
        0 -> {
            (first as (Any?) -> Any?).invoke(ItemsSelected(second as List<*>))
            Unit
        }
        1 -> {
            (first as SettingsViewModel).onAction(SettingsDestinationAction(second as SettingDestinations))
            Unit
        }
        2 -> {
            val uiState = first as SettingsUiState
            val actions = second as SettingsActions
            // An active state routes the click to onActiveClick; otherwise onActiveChange receives
            // false.
            if (uiState.isActive) {
                actions.onActiveClick.invoke()
            } else {
                actions.onActiveChange.invoke(false)
            }
            Unit
        }
        3 -> {
            // The analytics event is recorded before the privacy-and-terms handler runs, so
            // tracking happens whatever the handler then does.
            trackEvent(first as Analytics, AnalyticsEvent.PrivacyAndTerms)
            (second as SettingsActions).onPrivacyAndTermsClick.invoke()
            Unit
        }
        // The view model receives CloseDialog first, and only then is the visibility flag held in
        // second set to false.
        4 -> {
            (first as SettingsViewModel).onAction(CloseDialog)
            (second as MutableState<Any?>).value = false
            Unit
        }
        // Kinds 5 to 13 pass both captured values to static helpers and return the helper's result
        // as the callback's result.
        5 -> com.braze.managers.g_2.a(first as String, second as View)
        6 -> com.braze.managers.g_2.a(first as com.braze.managers.d_2, second as String)
        7 -> com.braze.managers.h_2.a(first as String, second as Banner)
        8 -> com.braze.managers.h_2.a(first as com.braze.managers.h_2, second as List<*>)
        9 -> com.braze.managers.i_2.a(first as com.braze.managers.i_2, second as String)
        10 -> s0_2.a(first as com.braze.events.internal.t_2, second as o0_2)
        11 -> com.braze.managers.y_2.a(first as String, second as com.braze.managers.y_2)
        12 -> FeatureFlag.a(first as String, second as FeatureFlag)
        13 -> com.braze.models.g_2.a(first, second as JSONArray)
        14 -> {
            (first as (Any?) -> Any?).invoke(second as Command)
            Unit
        }
        15 -> {
            (first as (Any?) -> Any?).invoke(FeedItemClicked(second as FeedItem))
            Unit
        }
        16 -> {
            (first as ToolsUiState).onAction.invoke(TappedOnTool(second as ToolEntity, "tools"))
            Unit
        }
        // The visibility flag is cleared before the view model receives DismissTools.
        17 -> {
            (second as MutableState<Any?>).value = false
            (first as ToolsViewModel).onAction(DismissTools)
            Unit
        }
        18 -> {
            (first as (Any?) -> Any?).invoke(second as User)
            Unit
        }
        19 -> {
            val accessState = (first as ChatScreenState).accessState
            // A null access state does nothing. Denied and expired states both run the callback in
            // second, granted is a no-op, and any other subtype throws
            // NoWhenBranchMatchedException.
            if (accessState != null) {
                when (accessState) {
                    is AccessDenied, is AccessExpired -> (second as () -> Any?).invoke()
                    is AccessGranted -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            Unit
        }
        20 -> {
            (first as (Any?) -> Any?).invoke(second as ChatEvent)
            Unit
        }
        21 -> {
            // A null choice is ignored; PRIMARY and SECONDARY are turned into the matching event
            // objects for the callback in first.
            when (second as ChoiceType?) {
                null -> Unit
                ChoiceType.PRIMARY -> (first as (Any?) -> Any?).invoke(PrimaryChosen)
                ChoiceType.SECONDARY -> (first as (Any?) -> Any?).invoke(SecondaryChosen)
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        // Runs the callback in first and then the one in second, in that order.
        22 -> {
            (first as () -> Any?).invoke()
            (second as () -> Any?).invoke()
            Unit
        }
        23 -> {
            val isSampled = second as Ref.BooleanRef
            // decoderRef starts empty and is handed to the header listener together with the
            // decoder and the BooleanRef; the finally block closes whatever decoder the reference
            // holds by then.
            val decoderRef = Ref.ObjectRef<ImageDecoder>()
            val decoder = first as AnimatedImageDecoder
            var source = decoder.source
            // The header is read from the buffered source and compared at offset 0 against the two
            // known signatures.
            val header = source.bufferedSource()
            // Matching headers get their source rewritten before decoding.
            if (header.rangeEquals(0L, HeaderSignatures.PRIMARY) || header.rangeEquals(0L, HeaderSignatures.SECONDARY)) {
                // On a match, source is replaced by a buffered source that wraps a RewritingSource
                // and is built with the decoder's options context. The decode call and the close
                // in finally both use this replacement.
                val buffered = buffer(RewritingSource(source.bufferedSource()))
                val context = decoder.options.context
                source = BufferedImageSource(buffered, ContextFunction(context, 1), null)
            }
            // Whether decoding succeeds or throws, the referenced decoder, if any, and the current
            // source are closed. The decoded drawable is this branch's result.
            try {
                ImageDecoder.decodeDrawable(
                    decoder.toDecoderSource(source),
                    HeaderDecodedListener(decoderRef, decoder, isSampled),
                )
            } finally {
                decoderRef.element?.close()
                source.close()
            }
        }
        // Kinds 24 and 25 pass a string and a second value to static helpers and return the
        // helper's result.
        24 -> com.braze.models.outgoing.event.a_2.b(first as String, second as com.braze.enums.h_2)
        25 -> com.braze.models.outgoing.event.a_2.b(first as String, second as Array<String>)
        26 -> {
            val state = second as PickerState
            // In FilteredMode, selection is read from the filtered list; in any other mode it is
            // read from the full list. For example, with A and C selected but only A passing the
            // filter, only A's value reaches the mapper in that mode.
            val items = if (state.mode.value == FilteredMode) {
                state.filteredItems.value as List<PickerItem>
            } else {
                state.allItems.value as List<PickerItem>
            }
            // Selected values keep list order and go through the state's mapper, whose result is
            // passed to the callback in first.
            val values = items.filter { it.isSelected }.map { it.value }
            (first as (Any?) -> Any?).invoke(state.mapper.map(values))
            Unit
        }
        27 -> {
            (first as ConversationViewModel).onEvent(TextEntered(second as String))
            Unit
        }
        // The stored value is cleared before the prompt view model receives ClearPrompt.
        28 -> {
            (first as MutableState<Any?>).value = null
            (second as PromptViewModel).onAction(ClearPrompt)
            Unit
        }
        // Reads the clipboard, restoring span styles stored in "androidx.compose.text.SpanStyle" annotations.
        else -> {
            // Only the first clip item is read. A missing or empty clip, or an item with null
            // text, leaves the annotated string null, so the callback receives
            // ClipboardPasted(null).
            val primaryClip = ((second as ClipboardManager) as AndroidClipboardManager).clipboardManager.primaryClip
            val annotatedString: AnnotatedString?
            if (primaryClip != null && primaryClip.itemCount > 0) {
                val text = primaryClip.getItemAt(0)?.text
                if (text != null) {
                    if (text !is Spanned) {
                        // Text without spans becomes an AnnotatedString with no style ranges.
                        annotatedString = AnnotatedString(text.toString())
                    } else {
                        // Each Annotation span whose key is the SpanStyle name carries a Base64
                        // string of a Parcel; annotations with any other key are skipped.
                        val spans = text.getSpans(0, text.length, Annotation::class.java)
                        val ranges = ArrayList<SpanRange>()
                        for (annotation in spans) {
                            if (annotation.key == "androidx.compose.text.SpanStyle") {
                                val spanStart = text.getSpanStart(annotation)
                                val spanEnd = text.getSpanEnd(annotation)
                                // The decoded bytes are loaded into a freshly obtained Parcel,
                                // which is rewound to position 0 before any field is read.
                                val parcel = Parcel.obtain()
                                val bytes = Base64.decode(annotation.value, Base64.DEFAULT)
                                parcel.unmarshall(bytes, 0, bytes.size)
                                parcel.setDataPosition(0)
                                // Every attribute starts unspecified or null, so an attribute
                                // absent from the record keeps its default. background starts as
                                // the unspecified color, and letterSpacing starts as the
                                // unspecified text unit.
                                var color: Long = Color.Unspecified
                                var fontSize: Long = TextUnit.Unspecified
                                var background: Long = color
                                var letterSpacing: Long = fontSize
                                var fontWeight: FontWeight? = null
                                var fontStyle: FontStyle? = null
                                var fontSynthesis: FontSynthesis? = null
                                var fontFeatureSettings: String? = null
                                var baselineShift: BaselineShift? = null
                                var textGeometricTransform: TextGeometricTransform? = null
                                var textDecoration: TextDecoration? = null
                                var shadow: Shadow? = null
                                // The record is a sequence of one-byte tags, each followed by its
                                // payload, and the loop runs while more than one byte remains.
                                // Each size check uses break, which leaves the while loop, so
                                // decoding stops at the first truncated field and keeps what was
                                // read before it. An unknown tag consumes only its tag byte.
                                while (parcel.dataAvail() > 1) {
                                    when (parcel.readByte().toInt()) {
                                        1 -> {
                                            if (parcel.dataAvail() < 8) break
                                            color = parcel.readLong()
                                        }
                                        2 -> {
                                            // Needs 5 bytes: one unit byte and one float.
                                            if (parcel.dataAvail() < 5) break
                                            // Unit byte 1 or 2 selects one of two unit types. Any
                                            // other byte gives type 0, which yields Unspecified
                                            // without reading the float, so those 4 bytes are then
                                            // read as the next tag.
                                            val type = when (parcel.readByte().toInt()) {
                                                1 -> 4294967296L
                                                2 -> 8589934592L
                                                else -> 0L
                                            }
                                            fontSize = if (TextUnitType.isSame(type, 0L)) {
                                                TextUnit.Unspecified
                                            } else {
                                                pack(type, parcel.readFloat())
                                            }
                                        }
                                        3 -> {
                                            if (parcel.dataAvail() < 4) break
                                            fontWeight = FontWeight(parcel.readInt())
                                        }
                                        4 -> {
                                            if (parcel.dataAvail() < 1) break
                                            val style = parcel.readByte().toInt()
                                            // Any style byte other than 1 maps to 0.
                                            fontStyle = FontStyle(if (style == 1) 1 else 0)
                                        }
                                        5 -> {
                                            if (parcel.dataAvail() < 1) break
                                            // Byte 1 becomes 65535, byte 2 becomes 1 and byte 3
                                            // becomes 2; byte 0 and unknown bytes become 0.
                                            val synthesis = when (parcel.readByte().toInt()) {
                                                0 -> 0
                                                1 -> 65535
                                                3 -> 2
                                                2 -> 1
                                                else -> 0
                                            }
                                            fontSynthesis = FontSynthesis(synthesis)
                                        }
                                        // No size check precedes this read; readString reads
                                        // whatever the parcel holds at the current position.
                                        6 -> fontFeatureSettings = parcel.readString()
                                        7 -> {
                                            if (parcel.dataAvail() < 5) break
                                            val type = when (parcel.readByte().toInt()) {
                                                1 -> 4294967296L
                                                2 -> 8589934592L
                                                else -> 0L
                                            }
                                            letterSpacing = if (TextUnitType.isSame(type, 0L)) {
                                                TextUnit.Unspecified
                                            } else {
                                                pack(type, parcel.readFloat())
                                            }
                                        }
                                        8 -> {
                                            if (parcel.dataAvail() < 4) break
                                            baselineShift = BaselineShift(parcel.readFloat())
                                        }
                                        9 -> {
                                            // Needs 8 bytes: the horizontal scale float followed
                                            // by the skew float.
                                            if (parcel.dataAvail() < 8) break
                                            val scaleX = parcel.readFloat()
                                            val skewX = parcel.readFloat()
                                            textGeometricTransform = TextGeometricTransform(scaleX, skewX)
                                        }
                                        10 -> {
                                            if (parcel.dataAvail() < 8) break
                                            // The background color is a full 8-byte long, like the
                                            // foreground color read under tag 1.
                                            background = parcel.readLong()
                                        }
                                        11 -> {
                                            if (parcel.dataAvail() < 4) break
                                            // Bit value 1 marks underline and bit value 2 marks
                                            // line-through. With both set, the masks of the two
                                            // decorations are OR-ed into one TextDecoration. For
                                            // example, flags 3 gives the combined decoration, 2
                                            // gives LineThrough alone and 0 gives None.
                                            val flags = parcel.readInt()
                                            val lineThrough = (flags and 2) != 0
                                            val underline = (flags and 1) != 0
                                            textDecoration = if (lineThrough && underline) {
                                                var mask = 0
                                                val decorations = listOf(TextDecoration.LineThrough, TextDecoration.Underline)
                                                for (decoration in decorations) {
                                                    mask = mask or decoration.mask
                                                }
                                                TextDecoration(mask)
                                            } else if (lineThrough) {
                                                TextDecoration.LineThrough
                                            } else if (underline) {
                                                TextDecoration.Underline
                                            } else {
                                                TextDecoration.None
                                            }
                                        }
                                        12 -> {
                                            // Needs 20 bytes: an 8-byte color, two 4-byte offsets
                                            // and a final 4-byte float.
                                            if (parcel.dataAvail() < 20) break
                                            val shadowColor = parcel.readLong()
                                            val offsetX = parcel.readFloat()
                                            val offsetY = parcel.readFloat()
                                            // X's raw float bits fill the high 32 bits and Y's
                                            // fill the low 32. Y is masked to 32 bits so that sign
                                            // extension cannot overwrite X's half.
                                            val offset = (offsetX.toRawBits().toLong() shl 32) or
                                                (offsetY.toRawBits().toLong() and 0xffffffffL)
                                            shadow = Shadow(shadowColor, offset, parcel.readFloat())
                                        }
                                    }
                                }
                                // The collected attributes become one SpanStyle covering the
                                // annotation's range from spanStart to spanEnd.
                                val spanStyle = SpanStyle(
                                    color, fontSize, fontWeight, fontStyle, fontSynthesis, null, fontFeatureSettings,
                                    letterSpacing, baselineShift, textGeometricTransform, null, background,
                                    textDecoration, shadow, 49152,
                                )
                                ranges.add(SpanRange(spanStyle, spanStart, spanEnd))
                            }
                        }
                        // The result keeps the full clip text together with every decoded style
                        // range, in span order.
                        annotatedString = AnnotatedString(4, text.toString(), ranges)
                    }
                } else {
                    annotatedString = null
                }
            } else {
                annotatedString = null
            }
            (first as (Any?) -> Any?).invoke(ClipboardPasted(annotatedString?.text))
            Unit
        }
    }
}
