/*
 * Packs many unrelated one-argument callbacks into one class. The _kind value fixed at
 * construction chooses which body invoke runs, and _receiver and _extra are two captured values
 * that each body casts to the types it needs. The bodies cover item lookups by index, paging state
 * updates, key and D-pad handling, completion handlers that tear down pools, frame callbacks,
 * futures and overlays, and layer, clip, drawing and semantics setup. Any kind without its own
 * branch falls through to the theme-applying else branch.
 */
package app.ui.actions

import android.app.Activity
import android.view.InputDevice
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.anim.AnimatedValue
import app.auth.AuthScreenModel
import app.callbacks.StoreCallback
import app.canvas.DrawTransforms
import app.cells.CellContent
import app.cells.CellPlaceholder
import app.drawctx.DrawContext
import app.drawing.FillStyle
import app.drawing.PaintScope
import app.drawing.StrokeStyle
import app.focus.FocusController
import app.focus.FocusOwner
import app.futures.Completer
import app.geometry.SizeValue
import app.graphics.ColorValue
import app.graphics.LayerScope
import app.graphics.OutlinePath
import app.graphics.Transforms
import app.grid.IndexedContent
import app.identity.AnonymousIdStore
import app.indicators.SizeLambda
import app.input.FrameScheduler
import app.input.FrameTask
import app.input.InputConnectionPool
import app.input.InputContext
import app.input.InputSession
import app.input.InputSource
import app.keys.KeyInput
import app.keys.KeyInputs
import app.lambdas.wrappers.PlaceableNode
import app.lambdas.wrappers.PlacementContext
import app.nodes.DrawNodeScope
import app.nodes.WeakRef
import app.overlay.OverlayEntry
import app.overlay.OverlayHost
import app.padding.PaddingSpec
import app.paging.LoadSnapshot
import app.paging.LoadStateTracker
import app.paging.LoadStates
import app.paging.LoadType
import app.pointer.GestureEvent
import app.pointer.GestureResult
import app.profile.ProfileState
import app.radio.RadioDimens
import app.registry.ValueRegistry
import app.requests.RequestKeys
import app.results.ActivityOutcome
import app.rows.RowContent
import app.runtime.RuntimeGuard
import app.screen.CallbackSet
import app.screen.ConditionLambda
import app.screen.DisposalHandle
import app.screen.HandleMode
import app.screen.KeyEventChecks
import app.screen.LayoutHost
import app.semantics.ActionKeys
import app.semantics.ActionLabel
import app.semantics.SemanticsBuilder
import app.semantics.SemanticsConfig
import app.semantics.SemanticsKeys
import app.semantics.SemanticsProps
import app.session.SessionHolder
import app.shapes.PathShape
import app.startup.IdentityModule
import app.state.EffectScope
import app.state.ObservableValue
import app.state.StateHolder
import app.tabs.TabContent
import app.tabs.TabPlaceholder
import app.tasks.PendingResult
import app.tasks.TaskScope
import app.text.ConnectionRecord
import app.text.TextValue
import app.textlayout.SelectionSpan
import app.textlayout.TextLayout
import app.theme.ThemeController
import app.transform.DrawTransform
import app.units.DpValue
import app.units.PixelOffset
import app.units.WritingDirection
import app.widgets.ClickActionLambda
import app.widgets.IndicatorDimens
import app.widgets.ScaleMath
import app.widgets.SliderHost
import app.widgets.TrackDimens
import app.widgets.ValueSupplier
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/** Shared lambda body; `_kind` selects which action runs. */
@Suppress("UNCHECKED_CAST")
class MultiActionLambda(
    @JvmField val _kind: Int,
    @JvmField val _receiver: Any?,
    @JvmField val _extra: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes kind 22: store is kept as _receiver and profile as _extra, the two values that branch
     * casts to AnonymousIdStore and ProfileState.
     */
    constructor(module: IdentityModule, store: AnonymousIdStore, profile: ProfileState) : this(22, store, profile)

    /**
     * Fixes kind 13 with the arguments swapped: second becomes _receiver and first becomes _extra.
     * As a result, kind 13 places first's pairs before second's.
     */
    constructor(first: ArrayList<*>?, second: ArrayList<*>?) : this(13, second, first)

    /**
     * The type of p1 depends on _kind. Every cast is unchecked at compile time, so a lambda built
     * with one kind and called with the wrong argument throws at call time.
     */
    override fun invoke(p1: Any?): Any? {
        when (_kind) {
            // Kind 0: scopedPlacement is set to true only while MessageActionsLambda runs on the
            // placement context, then reset to false.
            0 -> {
                val receiver = p1 as PlacementContext
                val extra = _extra as ArrayList<*>
                val messageActionsLambda = MessageActionsLambda(0, extra)
                receiver.scopedPlacement = true
                messageActionsLambda.invoke(receiver)
                receiver.scopedPlacement = false
                (_receiver as StateHolder).value
                return Unit
            }
            // Kind 1: with a null snapshot, current falls back to LoadStates.IDLE and previous
            // stays null. The LoadType ordinal picks the second argument for LoadStates.updated;
            // ordinals above 2 throw NoWhenBranchMatchedException. The tracker in _extra then
            // receives the snapshot, the updated states and the previous mediator states.
            1 -> {
                val snapshot = p1 as LoadSnapshot?
                val current = snapshot?.sourceStates ?: LoadStates.IDLE
                val previous = snapshot?.mediatorStates
                val loadType = _receiver as LoadType
                val updated = when (loadType.ordinal) {
                    0 -> LoadStates.updated(current, 6)
                    1 -> LoadStates.updated(current, 5)
                    2 -> LoadStates.updated(current, 3)
                    else -> throw NoWhenBranchMatchedException()
                }
                return LoadStateTracker.update(_extra as LoadStateTracker, snapshot, updated, previous)
            }
            // Kind 2: p1 indexes the _extra list, and an index out of range throws
            // IndexOutOfBoundsException. The item found is passed to the CellContent held in
            // _receiver.
            2 -> {
                val index = (p1 as Number).toInt()
                val item = (_extra as List<*>)[index]
                return (_receiver as CellContent).invoke(item)
            }
            // Kind 3: looks up the item and checks the receiver type but returns null. A bad index
            // or a wrong receiver still throws.
            3 -> {
                val index = (p1 as Number).toInt()
                (_extra as List<*>)[index]
                _receiver as CellPlaceholder
                return null
            }
            // Kind 4: same lookup-and-cast as kind 3, on an ArrayList with a RowContent receiver;
            // it returns null.
            4 -> {
                val index = (p1 as Number).toInt()
                (_extra as ArrayList<*>)[index]
                _receiver as RowContent
                return null
            }
            // Kind 5: same as kind 2, but the item goes to a TabContent receiver.
            5 -> {
                val index = (p1 as Number).toInt()
                val item = (_extra as List<*>)[index]
                return (_receiver as TabContent).invoke(item)
            }
            // Kind 6: same as kind 3, with a TabPlaceholder receiver; it returns null.
            6 -> {
                val index = (p1 as Number).toInt()
                (_extra as List<*>)[index]
                _receiver as TabPlaceholder
                return null
            }
            // Kind 7: the callback in _extra runs only when the new value differs by equals from
            // the captured _receiver value. For example, two equal texts or two nulls skip the
            // callback.
            7 -> {
                val value = p1 as TextValue?
                if ((_receiver as TextValue?) != value) {
                    (_extra as Function1<Any?, Any?>).invoke(value)
                }
                return Unit
            }
            // Kind 8: consumes a key event only when the CallbackSet is in Selection handle mode
            // and both the key code and the event type match. It then updates the SessionHolder
            // with null and reports true; in every other case it reports false.
            8 -> {
                val event = (p1 as KeyInput).event
                var handled = false
                if ((_receiver as CallbackSet).handleMode() == HandleMode.Selection &&
                    event.keyCode == 4 &&
                    KeyInputs.eventType(event) == 1) {
                    (_extra as SessionHolder).update(null)
                    handled = true
                }
                return handled
            }
            // Kind 9: D-pad navigation. It acts only for a non-virtual device that supports the
            // D-pad source, for a matching event type, and for a source other than the keyboard.
            // Otherwise it returns false without touching focus.
            9 -> {
                val event = (p1 as KeyInput).event
                var handled = false
                val device = event.device
                if (device != null && device.supportsSource(InputDevice.SOURCE_DPAD) && !device.isVirtual &&
                    KeyInputs.eventType(event) == 2 && event.source != InputDevice.SOURCE_KEYBOARD) {
                    val isUp = KeyEventChecks.matches(KeyEvent.KEYCODE_DPAD_UP, event)
                    val focusController = _receiver as FocusController
                    // The keys are checked in the order up, down, left, right, center, and the
                    // first match decides. The handled result comes from moveFocus.
                    if (isUp) {
                        handled = (focusController as FocusOwner).moveFocus(5)
                    } else if (KeyEventChecks.matches(KeyEvent.KEYCODE_DPAD_DOWN, event)) {
                        handled = (focusController as FocusOwner).moveFocus(6)
                    } else if (KeyEventChecks.matches(KeyEvent.KEYCODE_DPAD_LEFT, event)) {
                        handled = (focusController as FocusOwner).moveFocus(3)
                    } else if (KeyEventChecks.matches(KeyEvent.KEYCODE_DPAD_RIGHT, event)) {
                        handled = (focusController as FocusOwner).moveFocus(4)
                    } else if (KeyEventChecks.matches(KeyEvent.KEYCODE_DPAD_CENTER, event)) {
                        val connection = (_extra as CallbackSet).connection
                        if (connection != null) {
                            (connection as InputSession).show()
                        }
                        // Center reports the event as handled even when there is no connection to
                        // show.
                        handled = true
                    }
                }
                return handled
            }
            // Kind 10: returns a DisposalHandle of kind 0 that holds the state and the registry.
            10 -> {
                val scope = p1 as EffectScope
                val state = _receiver as StateHolder
                val registry = _extra as ValueRegistry
                return DisposalHandle(0, state, registry)
            }
            // Kind 11: the callback is added to the host's observers before the DisposalHandle of
            // kind 1 holding the host and callback is returned.
            11 -> {
                val scope = p1 as EffectScope
                val host = _receiver as LayoutHost
                val observers = host.observers
                val callback = _extra as Function1<*, *>
                observers.add(callback)
                return DisposalHandle(1, host, callback)
            }
            // Kind 12: gives the layer a clip shape made from the selection's text path. This
            // happens only when ConditionLambda(host, 1) returns true, a TextLayout is present and
            // visibleSpan returns a span.
            12 -> {
                val layerScope = p1 as LayerScope
                val host = _receiver as LayoutHost
                var path: OutlinePath? = null
                if (ConditionLambda(host, 1).invoke() as Boolean) {
                    val layout = host.layoutState.value as TextLayout?
                    if (layout != null) {
                        val span = LayoutHost.visibleSpan(_extra as SelectionSpan, layout)
                        if (span != null) {
                            val start = span.start
                            val end = span.end
                            path = layout.pathForRange(start, end)
                            val startBounds = layout.boundsAt(start)
                            // end - 1 is used as the last character of the span.
                            val lastIndex = end - 1
                            val endBounds = layout.boundsAt(lastIndex)
                            val paragraphs = layout.paragraphs
                            // x is the smaller left edge when the first and last characters share
                            // a line, and 0 otherwise. Example: lefts 12 and 30 on one line give x
                            // = 12. The packed offset then places x in the high 32 bits and top in
                            // the low 32 bits.
                            val x = if (paragraphs.lineOf(start) == paragraphs.lineOf(lastIndex))
                                Math.min(endBounds.left, startBounds.left) else 0.0f
                            // Both float sign bits are flipped, so the path moves by the negated offset.
                            path.translate(((x.toRawBits().toLong() shl 32) or
                                (startBounds.top.toRawBits().toLong() and 0xffffffffL)) xor (Long.MIN_VALUE or 0x80000000L))
                        }
                    }
                }
                // When any condition above fails, path stays null, and neither setShape nor
                // setClip is called.
                var shape: PathShape? = null
                if (path != null) {
                    shape = PathShape(path, 8)
                }
                if (shape != null) {
                    layerScope.setShape(shape)
                    layerScope.setClip(true)
                }
                return Unit
            }
            // Kind 13: pairs from the list in _extra are placed first, at their stored packed
            // offsets. Pairs from _receiver follow, with offsets computed now from their
            // functions; a null function gives offset 0L. A null list is skipped.
            13 -> {
                val placement = p1 as PlacementContext
                val first = _extra as ArrayList<*>?
                if (first != null) {
                    val size = first.size
                    for (index in 0 until size) {
                        val pair = first[index] as Pair<*, *>
                        PlacementContext.place(placement, pair.first as PlaceableNode, (pair.second as PixelOffset).packed)
                    }
                }
                val second = _receiver as ArrayList<*>?
                if (second != null) {
                    val size = second.size
                    for (index in 0 until size) {
                        val pair = second[index] as Pair<*, *>
                        val node = pair.first as PlaceableNode
                        val offset = pair.second as Function0<*>?
                        PlacementContext.place(placement, node, if (offset != null) (offset.invoke() as PixelOffset).packed else 0L)
                    }
                }
                return Unit
            }
            // Kind 14: builds an InputConnectionPool for the input source in _receiver, with a
            // ConnectionActionLambda of kind 14 over the InputContext.
            14 -> {
                val scope = p1 as TaskScope
                val context = _extra as InputContext
                val action = ConnectionActionLambda(context, 14)
                val source = _receiver as InputSource
                return InputConnectionPool(source, action)
            }
            // Kind 15: under pool.lock, the pool is marked disposed, each record still reachable
            // through its WeakRef has its live connection closed and nulled, and the list is
            // cleared. After the lock is released, the bridge's pending value and listeners are
            // cleared.
            15 -> {
                val error = p1 as Throwable?
                val pool = _receiver as InputConnectionPool
                synchronized(pool.lock) {
                    pool.disposed = true
                    val connections = pool.connections
                    val items = connections.items
                    val count = connections.size
                    // count is read once, and items is accessed by index up to it. Records whose
                    // WeakRef returns null are skipped.
                    for (index in 0 until count) {
                        val record = (items[index] as WeakRef).get() as ConnectionRecord?
                        if (record != null) {
                            val connection = record.connection
                            if (connection != null) {
                                record.close(connection)
                                record.connection = null
                            }
                        }
                    }
                    pool.connections.clear()
                }
                val bridge = (_extra as InputContext).bridge
                bridge.pending.set(null)
                bridge.listeners.clear()
                return Unit
            }
            // Kind 16: removes the FrameTask from the choreographer whether or not an error is
            // passed.
            16 -> {
                val error = p1 as Throwable?
                (_receiver as FrameScheduler).choreographer.removeFrameCallback(_extra as FrameTask)
                return Unit
            }
            // Kind 17: a null error completes the Completer with the PendingResult's result. A
            // CancellationException marks it cancelled and clears tag, future and pending only if
            // cancel(true) succeeds. Any other error goes to fail.
            17 -> {
                val error = p1 as Throwable?
                val completer = _receiver as Completer
                if (error != null) {
                    if (error is CancellationException) {
                        completer.cancelled = true
                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.pending = null
                        }
                    } else {
                        completer.fail(error)
                    }
                } else {
                    completer.complete((_extra as PendingResult).result())
                }
                return Unit
            }
            // Kind 18: removes the OverlayEntry from the owner's registry whether or not an error
            // is passed.
            18 -> {
                val error = p1 as Throwable?
                (_receiver as OverlayHost).owner.registry.remove(_extra as OverlayEntry)
                return Unit
            }
            // Kind 19: like kinds 20 and 23, passes both the index and the list item to the
            // IndexedContent.
            19 -> {
                val index = (p1 as Number).toInt()
                val item = (_extra as List<*>)[index]
                return (_receiver as IndexedContent).invoke(index, item)
            }
            20 -> {
                val index = (p1 as Number).toInt()
                val item = (_extra as List<*>)[index]
                return (_receiver as IndexedContent).invoke(index, item)
            }
            // Kind 21: on RESULT_OK, RuntimeGuard.ensureReady runs before the handler receives the
            // primary request key, the code and the data. Any other result code finishes the
            // FragmentActivity.
            21 -> {
                val outcome = p1 as ActivityOutcome
                if (outcome.resultCode == Activity.RESULT_OK) {
                    val handler = (_receiver as AuthScreenModel).resultHandler()
                    RuntimeGuard.ensureReady()
                    handler.handleResult(RequestKeys.primary, outcome.resultCode, outcome.data)
                } else {
                    (_extra as FragmentActivity).finish()
                }
                return Unit
            }
            // Kind 22: when no stored id arrives, a random UUID is generated, saved through the
            // store with StoreCallback(13), and set on the profile right after the save call. A
            // non-null id is set directly.
            22 -> {
                val value = p1 as UUID?
                val profile = _extra as ProfileState
                if (value == null) {
                    val newAnonymousId = UUID.randomUUID()
                    val callback = StoreCallback(13)
                    (_receiver as AnonymousIdStore).save(newAnonymousId, callback)
                    profile.setAnonymousId(newAnonymousId)
                } else {
                    profile.setAnonymousId(value)
                }
                return Unit
            }
            23 -> {
                val index = (p1 as Number).toInt()
                val item = (_extra as List<*>)[index]
                return (_receiver as IndexedContent).invoke(index, item)
            }
            // Kind 24: sets the scale and the transform origin from the slider's drag offset. It
            // is skipped when the offset or height is NaN or the height is zero, which keeps the
            // division valid. Example: offset -50 with height 200 puts the origin at y = 0.75,
            // with x fixed at 0.5.
            24 -> {
                val layerScope = p1 as LayerScope
                val offset = (_receiver as SliderHost).state.dragOffset.floatValue()
                val height = SizeValue.height(layerScope.size)
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val scale = ((_extra as AnimatedValue).current() as Number).toFloat()
                    layerScope.setScaleX(ScaleMath.scaleX(layerScope, scale))
                    layerScope.setScaleY(ScaleMath.scaleY(layerScope, scale))
                    layerScope.setOrigin(Transforms.origin(0.5f, (offset + height) / height))
                }
                return Unit
            }
            // Kind 25: sets the fraction key to 1.0 and uses the _receiver string as the
            // description. The click action wraps onClick in a ClickActionLambda of kind 1, with a
            // null label.
            25 -> {
                val semantics = p1 as SemanticsBuilder
                val key = SemanticsKeys.fraction
                key.set(semantics, 1.0f)
                SemanticsProps.setDescription(semantics, _receiver as String)
                val onClick = _extra as Function0<*>
                val action = ClickActionLambda(1, onClick)
                val clickKey = ActionKeys.onClick
                val label = ActionLabel(null, action)
                (semantics as SemanticsConfig).put(clickKey, label)
                return Unit
            }
            // Kind 26: clips the content to a horizontal band when the width is positive;
            // otherwise it draws unclipped. start is the start padding minus the inset, and right
            // = width + start + 2 × inset. Example: width 100, padding 16, inset 4 give start 12
            // and right 120.
            26 -> {
                val drawScope = p1 as DrawNodeScope
                val size = ((_receiver as SizeLambda).invoke() as SizeValue).packed
                val width = SizeValue.width(size)
                if (width > 0.0f) {
                    val inset = drawScope.toPx(TrackDimens.inset)
                    val start = drawScope.toPx((_extra as PaddingSpec).startPadding(drawScope.layoutDirection)) - inset
                    var right = inset * 2.0f + (width + start)
                    val layoutDirection = drawScope.layoutDirection
                    val canvasScope = drawScope.canvasScope
                    // Clips the content horizontally, mirrored for right-to-left layouts.
                    val left = when (layoutDirection) {
                        // left is computed from the unmodified right before the next step
                        // overwrites right. Example: canvas width 300 in RTL gives left 180 and
                        // then right 288.
                        WritingDirection.Rtl -> SizeValue.width(canvasScope.size()) - right
                        else -> if (start < 0.0f) 0.0f else start
                    }
                    when (drawScope.layoutDirection) {
                        WritingDirection.Rtl -> right = SizeValue.width(canvasScope.size()) - (if (!(start < 0.0f)) start else 0.0f)
                        else -> {}
                    }
                    // The clip is centred vertically on 0, from -height/2 to height/2.
                    val height = SizeValue.height(size)
                    val top = -height / 2.0f
                    val bottom = height / 2.0f
                    val drawContext = canvasScope.drawContext
                    val previousSize = drawContext.currentSize()
                    // The canvas state is saved before clipping and restored with the previous
                    // size in finally, so a throwing drawContent still restores it.
                    drawContext.canvas().save()
                    try {
                        ((drawContext.transform as DrawTransform).context as DrawContext).canvas().clipRect(left, top, right, bottom, 0)
                        drawScope.drawContent()
                    } finally {
                        DrawTransforms.restore(drawContext, previousSize)
                    }
                } else {
                    drawScope.drawContent()
                }
                return Unit
            }
            // Kind 27: draws a stroked ring whose radius is half of RadioDimens.size minus half
            // the stroke. Example: 20 px and a 2 px stroke give 9 px. A filled dot is drawn only
            // when the dot's Dp value is above zero.
            27 -> {
                val paintScope = p1 as PaintScope
                val strokeWidth = paintScope.toPx(IndicatorDimens.strokeWidth)
                val colorState = _receiver as ObservableValue
                val color = (colorState.value as ColorValue).packed
                val radius = RadioDimens.size
                val outerRadius = paintScope.toPx(radius / 2.0f)
                val halfStroke = strokeWidth / 2.0f
                PaintScope.drawCircleDefault(paintScope, color, outerRadius - halfStroke, 0L, StrokeStyle(0, 0, strokeWidth, 0.0f, 30), 108)
                val dotState = _extra as ObservableValue
                if ((dotState.value as DpValue).value.compareTo(0.0f) > 0) {
                    PaintScope.drawCircleDefault(
                        paintScope,
                        (colorState.value as ColorValue).packed,
                        paintScope.toPx((dotState.value as DpValue).value) - halfStroke,
                        0L,
                        FillStyle.DEFAULT,
                        108,
                    )
                }
                return Unit
            }
            // Kind 28: the supplier's value is fetched on every event and passed, with the event,
            // to the function in _receiver. The result is cast to GestureResult.
            28 -> {
                val event = p1 as GestureEvent
                val value = (_extra as ValueSupplier).provider.invoke()
                return (_receiver as Function2<Any?, Any?, Any?>).invoke(event, value) as GestureResult
            }
            else -> {
                // Every other kind: applies the theme from the ThemeController's applier to the
                // activity's window, using the given ProfileState.
                val profile = p1 as ProfileState
                val applier = (_receiver as ThemeController).applier
                val activity = _extra as Activity
                applier.applyTo(activity.window, activity, profile)
                return Unit
            }
        }
    }
}
