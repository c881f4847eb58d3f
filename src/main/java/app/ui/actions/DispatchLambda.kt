/*
 * Several unrelated one-argument callbacks share this class. The kind chosen at construction
 * selects a branch in invoke, which casts the captured target and the argument to the types that
 * branch needs. The secondary constructors fix the kind: a scroll dragger gives 0, a transition
 * link gives 3, and any one-argument function gives 26. A kind that does not match its target
 * fails with a ClassCastException only when invoke runs. Any kind outside 0 to 28, including
 * negative ones, falls to the long-cell branch.
 */
package app.ui.actions

import android.webkit.WebView
import animation.FloatSource
import async.TaskScope
import calls.PendingCall
import content.MediaType
import controls.ControlHost
import disposal.DisposeAction
import dragdrop.DragInfo
import editor.EditProcessor
import editor.MimeTypesProvider
import gestures.ScrollingScope
import graphics.LayerScope
import graphics.MatrixValues
import kotlin.jvm.internal.Lambda
import lists.IndexedSource
import material.IndicatorMath
import material.PanelState
import material.SliderModel
import motion.AnimationFrame
import motion.FloatAnimation
import motion.TransitionValues
import node.NodeUtils
import node.TreeNode
import numeric.Rounding
import platform.HostView
import platform.InputSession
import platform.InputSessionHost
import runtime.FloatCell
import runtime.IntCell
import runtime.LongCell
import schemes.LinkFilter
import selection.CursorAnchor
import selection.HandleAnchor
import selection.HandleInfo
import selection.SelectionKeys
import semantics.SemanticsConfig
import semantics.SemanticsProps
import semantics.SemanticsReceiver
import semantics.SemanticsValue
import signals.SignalSink
import text.HandleKind
import text.ScrollBounds
import textinput.ConnectionRecord
import textinput.EditCommand
import tracking.ParamSource
import transitions.TransitionEntry
import transitions.TransitionHost
import transitions.TransitionLink
import transitions.TransitionModel
import units.DensityScope
import web.WebViewCallback

/**
 * One-argument function object whose behaviour is selected by [kind]; [target] holds the captured value.
 */
class DispatchLambda(target: Any?, kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    val kind: Int = kind
    val target: Any? = target

    /**
     * Only the dragger is kept. The scrolling scope is accepted but not stored.
     */
    constructor(dragger: ScrollDragger, scope: ScrollingScope) : this(dragger, 0)

    /**
     * The link becomes the target and the model is dropped. The kind 3 branch reads only its
     * argument.
     */
    constructor(model: TransitionModel, link: TransitionLink) : this(link, 3)

    /**
     * This wraps a callback that expects milliseconds. See the kind 26 branch.
     */
    constructor(block: Function1<*, *>) : this(block, 26)

    override fun invoke(p1: Any?): Any? {
        val o = p1
        return when (kind) {
            0 -> {
                val delta = (o as Number).toFloat()
                val dragger = target as ScrollDragger
                val span = dragger.state.pageSpan()
                val owner: ScrollOwnerState = dragger.state
                // This turns a scroll delta into whole pages. For example, a delta of 230 with a
                // page span of 100 gives 2.3, which rounds to 2 steps. From page 4 the target
                // becomes 6, then the owner clamps it. A zero span gives zero steps instead of
                // dividing by zero.
                val steps = Rounding.roundToInt(if (span != 0) delta / owner.pageSpan() else 0.0f)
                val page = owner.clampPage(owner.currentPage() + steps)
                owner.targetPage.setIntValue(page)
                Unit
            }
            1 -> {
                ((target as ControlHost).pending as SignalSink).complete(null)
                Unit
            }
            2 -> {
                (target as TransitionHost).controller.finish(null, false)
                Unit
            }
            3 -> {
                val entry = o as TransitionEntry
                if (entry.active) {
                    entry.active = false
                    throw NullPointerException()
                }
                Unit
            }
            4 -> {
                val key = SelectionKeys.handlePosition
                // This publishes a cursor handle at the anchor's current position, anchored in the
                // middle, under the selection handle-position key of the semantics config passed
                // in.
                val info = HandleInfo(HandleKind.Cursor, (target as CursorAnchor).position(), HandleAnchor.Middle, true)
                (o as SemanticsConfig).set(key, info)
                Unit
            }
            5 -> {
                val values = (o as MatrixValues).values
                val node = target as TreeNode
                // Only an attached node has an owner, so transforms on detached nodes are skipped.
                if (node.isAttached()) {
                    NodeUtils.requireOwner(node).applyTransform(node, values)
                }
                Unit
            }
            6 -> {
                // Limits the delta so the offset stays between 0 and the upper bound.
                var delta = (o as Number).toFloat()
                val bounds = target as ScrollBounds
                val offset = bounds.offset
                // Worked example: offset 30, limit 100, delta 80. The next value 110 exceeds the
                // limit, so the delta becomes 70 and the offset ends at 100. With delta -50 the
                // next value is -20, so the delta becomes -30 and the offset ends at 0. The branch
                // returns the delta actually applied.
                val next = offset.floatValue() + delta
                val limit = bounds.limit
                if (next > limit.floatValue()) {
                    delta = limit.floatValue() - offset.floatValue()
                } else if (next < 0.0f) {
                    delta = -offset.floatValue()
                }
                offset.setFloatValue(offset.floatValue() + delta)
                delta
            }
            7 -> {
                val view = target as HostView
                // The argument is the task scope the new session runs in.
                InputSession(view, view.textInputService, o as TaskScope)
            }
            8 -> {
                val record = o as ConnectionRecord
                val connection = record.connection
                if (connection != null) {
                    record.close(connection)
                    // The connection is cleared after closing, so a second pass over the same
                    // record does not close it again.
                    record.connection = null
                }
                val host = target as InputSessionHost
                val records = host.records
                val items = records.items
                val size = records.size
                var index = 0
                // This is a linear search by equality. It yields -1 when the record is absent, and
                // then nothing is removed.
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    if (items[index] == record) {
                        break
                    }
                    index++
                }
                val remaining = host.records
                if (index >= 0) {
                    remaining.removeAt(index)
                }
                // onEmpty fires whenever the list ends up empty, even if the record was not found
                // and the list was already empty.
                if (remaining.size == 0) {
                    host.onEmpty.invoke()
                }
                Unit
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function2<Any?, Any?, Any?>).invoke(o, null)
                Unit
            }
            10 -> {
                // This returns the item at the given position. Nothing is checked here.
                val position = (o as Number).toInt()
                (target as IndexedSource).items.get(position)
            }
            11 -> {
                (target as EditProcessor).applyCommand(o as EditCommand)
                Unit
            }
            12 -> {
                val description = (o as DragInfo).event.clipDescription
                @Suppress("UNCHECKED_CAST")
                val types = (target as MimeTypesProvider).invoke() as Iterable<MediaType>
                // The drag is accepted when any provided type is ALL or matches a MIME type in the
                // clip description. An empty type list rejects it.
                types.any { it == MediaType.ALL || description.hasMimeType(it.mimeType) }
            }
            13 -> {
                val property = o as String
                ((target as com.google.gson.d_2).a.get(property) as com.google.gson.d_2).a.get("id").j()
            }
            14 -> {
                SemanticsProps.assign(o as SemanticsReceiver, (target as SemanticsValue).value)
                Unit
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                (o as MutableList<Any?>).add((target as FloatSource).invoke() as Float)
                true
            }
            16 -> {
                (target as WebViewCallback).invoke(o as WebView)
                Unit
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                (o as MutableMap<Any?, Any?>).putAll((target as ParamSource).config().params())
                Unit
            }
            18 -> {
                val delta = (o as Number).toFloat()
                val slider = (target as ControlHost).sliderModel()
                // The move is relative to the raw offset. A raw offset of 40 and a delta of 5 drag
                // to 45.
                slider.dragTo(slider.rawOffset.floatValue() + delta)
                Unit
            }
            19 -> {
                // Unlike kind 18, this drags to the frame's absolute value.
                val value = ((o as AnimationFrame).currentValue.value as Number).toFloat()
                (target as SliderModel).dragTo(value)
                Unit
            }
            20 -> {
                val layer = o as LayerScope
                val progress = ((target as FloatAnimation).currentValue() as Number).toFloat()
                val fullSize = IndicatorMath.targetSize(layer, progress)
                val currentSize = IndicatorMath.currentSize(layer, progress)
                // The scale is target size over current size. For example, 48 over 24 gives 2. A
                // current size of 0 gives a scale of 1 instead of dividing by zero.
                layer.setScale(if (currentSize == 0.0f) 1.0f else fullSize / currentSize)
                layer.setOrigin(IndicatorMath.ORIGIN)
                Unit
            }
            // The argument is ignored. The result is 56 converted to pixels with the captured
            // density.
            21 -> (target as DensityScope).toPx(56)
            // The argument is ignored, and a new dispose action is built on every call.
            22 -> DisposeAction(target as PanelState, 7)
            23 -> {
                (o as LayerScope).setAlpha(((target as TransitionValues).progress.value as Number).toFloat())
                Unit
            }
            24 -> {
                // Drops values whose scheme before the first ':' is blocked.
                val value = o as String
                var blocked = false
                val colon = value.indexOf(':')
                if (colon > 0) {
                    val scheme = value.substring(0, colon)
                    blocked = LinkFilter.blockedSchemes.contains(scheme)
                }
                if (blocked) null else value
            }
            25 -> {
                (target as PendingCall).cancel()
                Unit
            }
            26 -> {
                // Converts nanoseconds to milliseconds before passing them on.
                val millis = (o as Number).toLong() / 1000000L
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any?, Any?>).invoke(millis)
            }
            27 -> {
                (target as FloatCell).setFloatValue((o as Number).toFloat())
                Unit
            }
            28 -> {
                (target as IntCell).setIntValue((o as Number).toInt())
                Unit
            }
            else -> {
                (target as LongCell).setLongValue((o as Number).toLong())
                Unit
            }
        }
    }
}
