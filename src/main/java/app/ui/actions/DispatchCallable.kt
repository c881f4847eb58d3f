/*
 * Implements a no-argument function whose single invoke picks one of many small actions by the
 * integer kind and casts the untyped state to whatever type that action expects. Some branches
 * only read or compute a value (a list element, a packed size or offset, a formatted message),
 * while others change the state object and return Unit or true. Kind holds the selector constants
 * and the format templates they use. Any kind not matched falls to the final branch, which treats
 * state as a nullable WebView and calls goBack on it. A state of the wrong type for its kind fails
 * with ClassCastException only when invoke runs, not at construction.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import app.coroutines2.CoroutineBuilders
import content.ContentModel
import crash.NdkReportStore
import decor.ContentNode
import decor.DecorationNode
import dragging.DragTracker
import drawing.DrawInvalidation
import editor.EditorSession
import editor.EditorSessionQuery
import editor.EditorStyle
import editor.EditorTransition
import geometry.DragEvent
import geometry.PackedOffset
import handles.HandleInput
import handles.HandleNode
import handles.HandlePositions
import host.Api28BoundsReader
import host.Api30BoundsReader
import host.HostView
import host.LegacyBoundsReader
import host.ScopedHost
import ime.ImeConnectionHost
import ime.ImeHost
import ime.ImeState
import ime.LayoutSource
import logging.LogRecord
import measuring.MeasureInvalidation
import motion.MotionSource
import paging.LoadKind
import paging.LoadStarted
import paging.PageEvents
import paging.PageSource
import paging.PageState
import positioning.PositionDispatcher
import refresh.RefreshTrigger
import reporting.SessionReport
import screens.ScreenStateSource
import sdk.SdkInstance
import semantics.SemanticsInvalidation
import session.SessionOwner
import snapshots.ObservedValue
import toggles.ToggleNode
import tree.NodeCoordinator
import tree.TreeNode
import tuning.TuningDefaults
import units.PackedSize
import kotlin.Unit
import kotlin.jvm.functions.Function0
import java.util.Locale

/**
 * Runs one of several small actions on [state], chosen by [kind].
 */
class DispatchCallable(
    private val state: Any?,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Expects a list of at least three elements with an Int at index 2; PairToEntryMapper
            // passes its restored list here, so the third saved value is read lazily.
            Kind._HEIGHT_FROM_LAYOUT -> (state as List<*>)[2] as Int
            Kind._COMPONENT_ID_STRING -> SessionReport((state as SessionOwner).session.snapshot())
            // Returns the same object; the cast only checks its type.
            Kind._COMPOSITE_SOURCE_EVENT -> state as DragEvent
            Kind._HIDE_EXTENDED_CONTENT -> {
                val node = state as ToggleNode
                // Reports the opposite of the current value, so checked = true calls
                // onToggle(false); checked itself is not changed here.
                node.onToggle.invoke(!node.checked)
                Unit
            }
            // The non-null assertion throws NullPointerException when the node has no parent.
            Kind._INITIAL_SCROLL_INDEX -> (state as TreeNode).parent()!!.chain.head
            Kind._MOST_RECENT_REFRESH_EVENT -> {
                // Only the first pending event is looked at; with no pending events this is null.
                val event = (((state as PageSource).store.state as PageState).events as PageEvents).pending().firstOrNull()
                // Other event types, or a load of any other kind, yield null.
                if (event is LoadStarted && event.type == LoadKind.REFRESH) event else null
            }
            // The result of offer is ignored; this branch always returns Unit.
            Kind._COMPLETE_ON_PURPOSE -> {
                (state as RefreshTrigger).requests.offer(Unit)
                Unit
            }
            // Locale.US keeps the output the same whatever the device locale; the record fills the
            // single %s through its toString.
            Kind._FORMAT_LOG_MAPPER_WARNING -> String.format(
                Locale.US,
                Kind._FORMAT_LOG_MAPPER_WARNING_STRING,
                state as LogRecord
            )

            // A null session yields false without running the query; otherwise the query's result
            // must be a Boolean or the cast throws.
            Kind._IS_SYNTHETIC -> (state as EditorSession?)?.let { session ->
                EditorSessionQuery(session, 1).invoke() as Boolean
            } ?: false

            Kind._TRANSFORM_WEBVIEW_MODEL_TO_VIEW_BLOCKS -> state as ContentModel

            Kind._GET_BADGE_STYLE -> (state as EditorStyle).resolve()

            Kind._SPACER_ALPHA -> EditorTransition(state as MotionSource, 0f)

            Kind._OBSERVE_BASE_URL_CHANGES -> {
                val coordinator = state as NodeCoordinator
                // Applies the pending transform to the coordinator's own layer; the non-null
                // assertion throws if nothing is pending.
                coordinator.applyTransform(coordinator.pendingTransform!!, coordinator.layer)
                Unit
            }

            // Computes a pixel width and height and packs them into one PackedSize.
            Kind._GET_VIDEO_SIZE_INTEGER -> {
                val video = state as HostView
                val context = video.context
                var current: Context? = context
                var activity: Activity? = null
                // Walks down the ContextWrapper chain until an Activity is found; it stops with
                // activity still null at the first context that is neither.
                while (true) {
                    if (current is Activity) {
                        activity = current
                        break
                    } else if (current is ContextWrapper) {
                        current = current.baseContext
                    } else {
                        break
                    }
                }
                val width: Int
                val height: Int
                if (activity != null) {
                    // The checks run from highest level down, so 30 and above use
                    // Api30BoundsReader, exactly 29 uses API_29, exactly 28 uses
                    // Api28BoundsReader, and anything lower uses BASE.
                    val sdk = Build.VERSION.SDK_INT
                    // Pick the bounds reader that matches the running platform version
                    val rect: Rect = (
                        if (sdk >= 30) Api30BoundsReader.INSTANCE
                        else if (sdk >= 29) LegacyBoundsReader.API_29
                        else if (sdk >= 28) Api28BoundsReader.INSTANCE
                        else LegacyBoundsReader.BASE
                        ).boundsOf(activity)
                    width = rect.width()
                    height = rect.height()
                } else {
                    // Without an Activity the size comes from the configuration in dp times
                    // density, rounded: 411 dp at density 2.625 gives 1078.875, which rounds to
                    // 1079 px.
                    val config = context.resources.configuration
                    val density = context.resources.displayMetrics.density
                    width = Math.round(config.screenWidthDp * density)
                    height = Math.round(config.screenHeightDp * density)
                }
                // Width goes in the high 32 bits and height in the low 32; the mask stops a
                // negative height from filling the high bits. Width 1080 and height 2340 give
                // 0x0000043800000924.
                PackedSize(
                    width.toLong().shl(32).or(height.toLong().and(0xFFFFFFFFL))
                )
            }

            Kind._ON_EVENT_DISMISS_CONCURRENCY_FAILED -> {
                // Cancels the host's scope with a null cause.
                CoroutineBuilders.cancel((state as ScopedHost).scope, null)
                Unit
            }

            // Builds a debug label with the current value inside quotes, for example
            // createInputConnection(value="abc").
            Kind._CREATE_INPUT_CONNECTION -> "createInputConnection(value=\"${(state as ImeState).value()}\")"

            Kind._CREATE_TEXT_LAYOUT -> (state as LayoutSource).layout()

            // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the view's context
            // supplies the service.
            Kind._KEYBOARD_MANAGER ->
                ((state as ImeHost).view as View).context.getSystemService("input_method") as InputMethodManager

            // The false argument creates the connection as a non-full editor.
            Kind._KOTLIN_INPUT_CONNECTION -> BaseInputConnection((state as ImeConnectionHost).view, false)

            Kind._CRASH_REPORT_MESSAGE ->
                "Unable to clear the NDK crash report file: " + (state as NdkReportStore).reportFile.absolutePath

            Kind._POSITION_OFFSET -> {
                val displayInfoNode = state as HandleNode
                // When the node is not forced and input did not come from touch, a fixed packed
                // constant is used instead of computing a position; otherwise the position comes
                // from the handle, selection, anchor and current packed size.
                val packed = if (!displayInfoNode.isForced &&
                    (displayInfoNode.selection.inputSource.value as HandleInput) != HandleInput.Touch
                ) {
                    9205357640488583168L
                } else {
                    HandlePositions.position(
                        displayInfoNode.handle,
                        displayInfoNode.selection,
                        displayInfoNode.anchor,
                        (displayInfoNode.sizeState.value as PackedSize).packed
                    )
                }
                PackedOffset(packed)
            }

            Kind._PER_SDK_NO_OP_MESSAGE ->
                String.format(
                    Locale.US,
                    Kind._PER_SDK_NO_OP_MESSAGE_STRING,
                    (state as SdkInstance).name
                )

            // Clears the cached layout, then invalidates draw, semantics and measure on the same
            // node and returns true; the next branch repeats this for DecorationNode.
            Kind._UNDISPATCHED -> {
                val contentNode = state as ContentNode
                contentNode.cachedLayout = null
                DrawInvalidation.invalidate(contentNode)
                SemanticsInvalidation.invalidate(contentNode)
                MeasureInvalidation.invalidate(contentNode)
                true
            }

            Kind._ON_REACH_RIGHT -> {
                val decorationNode = state as DecorationNode
                decorationNode.cachedLayout = null
                DrawInvalidation.invalidate(decorationNode)
                SemanticsInvalidation.invalidate(decorationNode)
                MeasureInvalidation.invalidate(decorationNode)
                true
            }

            // Copies the tracker's current packed value into a new PackedOffset; the cast throws
            // if position holds another type.
            Kind._OFFSET_DATA -> PackedOffset(((state as DragTracker).position.value as PackedOffset).packed)

            Kind._QUERY_OFFSET -> {
                val defaults = TuningDefaults.SPEC
                // Reads the observed value and rewraps its packed long, as the branch above does
                // for DragTracker.
                PackedOffset(((state as ObservedValue).value as PackedOffset).packed)
            }

            // A map with no "type" key formats the message with the text null.
            Kind._INVALID_EVENT_TYPE_ERROR ->
                String.format(
                    Locale.US,
                    Kind._INVALID_EVENT_TYPE_ERROR_STRING,
                    (state as Map<*, *>)["type"]
                )

            Kind._CURRENT_UI_STATE -> (state as ScreenStateSource).current()

            Kind._INTERRUPT_INFO -> {
                // This statement cast smart-casts state, so the lines below use it as
                // PositionDispatcher; scheduled is cleared before dispatch runs.
                state as PositionDispatcher
                state.scheduled = null
                Trace.beginSection("OnPositionedDispatch")
                // The finally block closes the trace section even if dispatch throws, so begin and
                // end calls stay paired on this thread.
                try {
                    state.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }

            else -> {
                (state as WebView?)?.goBack()
                Unit
            }
        }
    }

    /**
     * Selectors run from 0 to 28 without gaps, one per branch of invoke; the three _STRING
     * constants are format templates with one %s each and are never used as selectors.
     */
    object Kind {
        const val _HEIGHT_FROM_LAYOUT = 0
        const val _COMPONENT_ID_STRING = 1
        const val _COMPOSITE_SOURCE_EVENT = 2
        const val _HIDE_EXTENDED_CONTENT = 3
        const val _INITIAL_SCROLL_INDEX = 4
        const val _MOST_RECENT_REFRESH_EVENT = 5
        const val _COMPLETE_ON_PURPOSE = 6
        const val _FORMAT_LOG_MAPPER_WARNING = 7

        const val _FORMAT_LOG_MAPPER_WARNING_STRING =
            "LogEventMapper: the returned mapped object was null. This event will be dropped: %s"

        const val _IS_SYNTHETIC = 8
        const val _TRANSFORM_WEBVIEW_MODEL_TO_VIEW_BLOCKS = 9
        const val _GET_BADGE_STYLE = 10
        const val _SPACER_ALPHA = 11
        const val _OBSERVE_BASE_URL_CHANGES = 12
        const val _GET_VIDEO_SIZE_INTEGER = 13
        const val _ON_EVENT_DISMISS_CONCURRENCY_FAILED = 14
        const val _CREATE_INPUT_CONNECTION = 15
        const val _CREATE_TEXT_LAYOUT = 16
        const val _KEYBOARD_MANAGER = 17
        const val _KOTLIN_INPUT_CONNECTION = 18
        const val _CRASH_REPORT_MESSAGE = 19
        const val _POSITION_OFFSET = 20
        const val _PER_SDK_NO_OP_MESSAGE = 21

        const val _PER_SDK_NO_OP_MESSAGE_STRING =
            "No RumMonitor for the SDK instance with name %s found, returning no-op implementation."

        const val _UNDISPATCHED = 22
        const val _ON_REACH_RIGHT = 23
        const val _OFFSET_DATA = 24
        const val _QUERY_OFFSET = 25
        const val _INVALID_EVENT_TYPE_ERROR = 26

        const val _INVALID_EVENT_TYPE_ERROR_STRING =
            "RUM feature received an event with unknown value of \"type\" property=%s."

        const val _CURRENT_UI_STATE = 27
        const val _INTERRUPT_INFO = 28
    }
}
