/*
 * Bundles many unrelated zero-argument callbacks into one function object, where an integer case
 * number picks the body to run. Each instance captures two values, a receiver and an argument, and
 * the chosen body casts them to the types that case expects. The bodies cover list and grid item
 * providers, text field value and single-line text mapping, a layout placement pass, host view
 * event and embedded view handling, accessibility scroll reporting, selection handle positioning,
 * sheet and anchored drag state, and monitoring, batching and log message text. Cases share no
 * state through this class. Any state they touch lives in the captured objects.
 */
package app.ui.actions

import a11y.NodeInfoSink
import androidx.lifecycle.u_2
import android.view.KeyEvent
import android.view.MotionEvent
import anchors.AnchoredState
import app.screen.DragHandle
import cells.DerivedReader
import cells.SourceCell
import consent.ConsentState
import controllers.TrackerController
import controllers.TrackerListener
import diagnostics.ThrowableText
import focusing.FocusActions
import geometry.BoundsRect
import geometry.PointOffset
import graphics.GraphicsLayerHandle
import gridlayout.GridItemContent
import gridlayout.GridItemProviderImpl
import gridlayout.GridScrollState
import interop.EmbeddedViewHolder
import java.io.File
import java.util.Locale
import keyindex.RangeKeyIndexMap
import kotlin.collections.I_2
import kotlin.jvm.internal.Lambda
import layers.LayerOwner
import layoutnode.CallbackHolder
import layoutnode.ChildOwnerActions
import layoutnode.LayoutBoundsNode
import layoutnode.LookaheadCoordinates
import layoutnode.LookaheadDelegate
import layoutnode.ParentUsage
import layoutnode.PassDelegate
import layoutnode.PlacementScope
import layoutnode.TreeNode
import lazyitems.ComputedState
import mathutil.Clamp
import metrics.MeasuredSize
import observers.LifecycleWatcher
import platform.AccessibilityBridge
import platform.AttachListener
import platform.ComposeHostView
import platform.HostContainerView
import platform.NodeEntry
import platform.ScrollObservation
import rum.AttributeEvent
import rum.ContextUpdater
import rum.RumMonitorScope
import rum.RumViewKind
import rumcontext.RumContextData
import selection.SelectionController
import selectionui.FieldSelectionManager
import shapes.RectFactory
import sheet.PartialExpandTask
import sheet.SheetState
import sheet.SheetTarget
import sheet.SheetValue
import sheet.SheetValueHolder
import sheet.TargetMatcher
import state.MutableValueState
import state.ValueState
import storage.BatchFolder
import tasks.TaskLaunch
import tasks.TaskScope
import textbuffer.TextSnapshot
import textinput.FieldState
import textinput.FocusTarget
import textinput.MappedText
import textinput.OffsetMapping
import textinput.SingleLineTransformation
import textinput.WedgeAffinity
import textlayout.TextSpan
import textvalue.EditValue
import tracking.EventBatcher
import tracking.TrackedEvent
import units.SizeConversions
import vectors.VectorList

/**
 * Holds the case number and the two captured values; invoke dispatches on caseId, so a receiver or
 * argument of the wrong type for its case fails with a ClassCastException. Case numbers 0 to 27
 * have their own branch, and any other number falls through to the layer release branch.
 */
@Suppress("UNCHECKED_CAST")
class MultiActionLambda2(
    val caseId: Int,
    val receiver: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Always creates case 14, so the function supplies the bounds rectangle and the layout node is
     * the fallback when it returns null.
     */
    constructor(function: Function0<*>?, node: LayoutBoundsNode) : this(14, function, node)

    /**
     * Returns Unit for side-effect cases, and a built object, a string, a Boolean or null for the
     * others, as each branch shows.
     */
    override fun invoke(): Any? =
        when (caseId) {
            0 -> {
                // The item content comes from the receiver state at call time, so each invocation
                // builds a provider from the content current at that moment.
                val content = (receiver as ValueState<*>).value as ItemContent
                val scrollState = argument as ListScrollState
                // The key-to-index map covers only the nearest range the scroll state computes,
                // not the whole item list.
                val keyIndexMap = RangeKeyIndexMap(
                    (scrollState.scrollPosition.nearestRange as ComputedState<*>).value as IntRange, content
                )
                ItemProviderImpl(scrollState, content, keyIndexMap)
            }
            1 -> {
                val newValue = receiver as EditValue
                val valueState = argument as MutableValueState<Any?>
                // Writes only when the selection range differs or, with an equal range, the
                // composition differs. A new value whose selection and composition both match the
                // stored one is not written.
                val selection = (valueState.value as EditValue).selection
                if (TextSpan.sameRange(newValue.selection, selection)) {
                    val composition = (valueState.value as EditValue).composition
                    if (newValue.composition != composition) {
                        valueState.value = newValue
                    }
                } else {
                    valueState.value = newValue
                }
                Unit
            }
            2 -> {
                // A null callback skips the call entirely, so no coordinates object is built.
                val callback = (receiver as CallbackHolder).node.callback()
                if (callback != null) {
                    val delegate = argument as LookaheadDelegate
                    callback.invoke(LookaheadCoordinates(delegate))
                }
                Unit
            }
            3 -> {
                val passDelegate = receiver as PassDelegate
                val layoutDelegate = passDelegate.layoutDelegate
                // Resets the order counter before children are placed, so placement numbers start
                // at 0 for this pass.
                layoutDelegate.nextPlaceOrder = 0
                val children = layoutDelegate.node.childrenVector()
                val content = children.content
                val size = children.size
                for (index in 0 until size) {
                    val child = (content[index] as TreeNode).layoutDelegate.passDelegate!!
                    // Remember the previous order and mark the child as not placed yet.
                    child.previousPlaceOrder = child.placeOrder
                    // Int.MAX_VALUE acts as the "not placed" sentinel. Any child still holding it
                    // after placeChildren was not placed this pass.
                    child.placeOrder = Int.MAX_VALUE
                    if (child.parentUsage == ParentUsage.InLayoutBlock) {
                        // Only the InLayoutBlock usage is cleared. Other parent usages are kept
                        // across the pass.
                        child.parentUsage = ParentUsage.NotUsed
                    }
                }
                // The before-layout hook runs after the orders are reset and before any placement.
                passDelegate.forEachChildOwner(ChildOwnerActions.beforeLayout)
                val lookahead = passDelegate.innerCoordinator().lookahead
                if (lookahead != null) {
                    // Copies the parent lookahead's alignment flag onto each child's lookahead so
                    // children see the same mode while placement runs.
                    val placingForAlignment = lookahead.placingForAlignment
                    val childList = layoutDelegate.node.childrenList() as VectorList
                    val count = childList.vector.size
                    for (index in 0 until count) {
                        val childLookahead =
                            (childList.get(index) as TreeNode).nodeChain.innerCoordinator.lookaheadOrNull()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = placingForAlignment
                        }
                    }
                }
                (argument as PlacementScope).measureResult().placeChildren()
                // Clears the flag again after placement, so it stays set only for the duration of
                // placeChildren.
                if (passDelegate.innerCoordinator().lookahead != null) {
                    val childList = layoutDelegate.node.childrenList() as VectorList
                    val count = childList.vector.size
                    for (index in 0 until count) {
                        val childLookahead =
                            (childList.get(index) as TreeNode).nodeChain.innerCoordinator.lookaheadOrNull()
                        if (childLookahead != null) {
                            childLookahead.placingForAlignment = false
                        }
                    }
                }
                val placedChildren = layoutDelegate.node.childrenVector()
                val placedContent = placedChildren.content
                val placedSize = placedChildren.size
                for (index in 0 until placedSize) {
                    val child = (placedContent[index] as TreeNode).layoutDelegate.passDelegate!!
                    val previousOrder = child.previousPlaceOrder
                    val order = child.placeOrder
                    // Children that were not placed during this pass are marked as such.
                    if (previousOrder != order && order == Int.MAX_VALUE) {
                        child.markUnplaced(true)
                    }
                }
                // The after-layout hook runs only after all unplaced children have been marked.
                passDelegate.forEachChildOwner(ChildOwnerActions.afterLayout)
                Unit
            }
            // Cases 4 and 5 forward the key or motion event to the host view's static handlers and
            // return whatever those return.
            4 -> ComposeHostView.handleKeyEvent(receiver as ComposeHostView, argument as KeyEvent)
            5 -> ComposeHostView.handleMotionEvent(receiver as ComposeHostView, argument as MotionEvent)
            6 -> {
                val host = receiver as ComposeHostView
                val handler = host.`getAndroidViewsHandler$ui_release`()
                val holder = argument as EmbeddedViewHolder
                // Detaches the embedded view first, then clears both lookup maps. The inner remove
                // returns the holder's layout node, which is then used as the key for the reverse
                // map.
                handler.removeViewInLayout(holder)
                host.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                    .remove(host.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder))
                // 0 is the platform's automatic accessibility importance, so the detached holder
                // no longer keeps any forced setting.
                holder.importantForAccessibility = 0
                Unit
            }
            7 -> {
                val observation = receiver as ScrollObservation
                val horizontal = observation.horizontalRange
                val vertical = observation.verticalRange
                val previousX = observation.previousX
                val previousY = observation.previousY
                // A delta is computed only when both the range and the stored previous value
                // exist. For example, previous 10 and current 25 give deltaX 15, and a first
                // observation with no previous value gives 0.
                val deltaX = if (horizontal != null && previousX != null) {
                    ((horizontal.value as Function0<*>).invoke() as Number).toFloat() - previousX
                } else {
                    0.0f
                }
                val deltaY = if (vertical != null && previousY != null) {
                    ((vertical.value as Function0<*>).invoke() as Number).toFloat() - previousY
                } else {
                    0.0f
                }
                // Accessibility updates happen only when the scroll position actually moved on at
                // least one axis.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val nodeId = observation.nodeId
                    val bridge = argument as AccessibilityBridge
                    val virtualId = bridge.toVirtualId(nodeId)
                    val horizontalEntry = bridge.currentNodes().lookup(bridge.horizontalFocusId) as NodeEntry?
                    if (horizontalEntry != null) {
                        try {
                            // An IllegalStateException while building or sending node info is
                            // swallowed, so one failing sink does not stop the other update or the
                            // invalidation.
                            bridge.horizontalSink?.update(bridge.buildInfo(horizontalEntry))
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    val verticalEntry = bridge.currentNodes().lookup(bridge.verticalFocusId) as NodeEntry?
                    if (verticalEntry != null) {
                        try {
                            bridge.verticalSink?.update(bridge.buildInfo(verticalEntry))
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    bridge.view.invalidate()
                    val entry = bridge.currentNodes().lookup(virtualId) as NodeEntry?
                    val layoutNode = entry?.semanticsItem?.layoutNode
                    // The ranges are stored under the virtual id and the subtree change is
                    // reported only when the node still has a layout node.
                    if (layoutNode != null) {
                        if (horizontal != null) {
                            bridge.horizontalRanges.store(virtualId, horizontal)
                        }
                        if (vertical != null) {
                            bridge.verticalRanges.store(virtualId, vertical)
                        }
                        bridge.notifySubtreeChanged(layoutNode)
                    }
                }
                // Previous values are refreshed on every call, moved or not, so the next call
                // measures from this position.
                if (horizontal != null) {
                    observation.previousX = (horizontal.value as Function0<*>).invoke() as Float?
                }
                if (vertical != null) {
                    observation.previousY = (vertical.value as Function0<*>).invoke() as Float?
                }
                Unit
            }
            8 -> {
                (receiver as HostContainerView).removeOnAttachStateChangeListener(argument as AttachListener)
                Unit
            }
            9 -> {
                val watcher = argument as LifecycleWatcher
                (receiver as u_2).c(watcher)
                Unit
            }
            10 -> {
                // Focus is requested only when the controller is not already focused, so repeated
                // calls do not refocus.
                if (!(receiver as SelectionController).focused) {
                    FocusActions.request(argument as FocusTarget)
                }
                Unit
            }
            11 -> {
                val fieldState = receiver as FieldState
                val snapshot = fieldState.textState.snapshot()
                val wedgeAffinity = fieldState.wedgeState.value as WedgeAffinity
                val offsetMapping = OffsetMapping()
                // The mapping starts with a preallocated operations array that recordChange fills.
                offsetMapping.ops = IntArray(30)
                val builder = StringBuilder()
                var changed = false
                var index = 0
                while (index < snapshot.text.length) {
                    // Iterates by code point so surrogate pairs are copied whole and advance the
                    // index by two.
                    val codePoint = Character.codePointAt(snapshot, index)
                    // Line feeds become a space, carriage returns a zero width no-break space.
                    val replacement = when (codePoint) {
                        10 -> 32
                        13 -> 65279
                        else -> codePoint
                    }
                    val charCount = Character.charCount(codePoint)
                    if (replacement != codePoint) {
                        val replacementCount = Character.charCount(replacement)
                        // Both replacements are single chars, so builder.length equals the source
                        // index here. For example, "a\nb" records a change from 1 to 2 with length
                        // 1 and yields "a b".
                        offsetMapping.recordChange(builder.length, builder.length + charCount, replacementCount)
                        changed = true
                    }
                    builder.appendCodePoint(replacement)
                    index += charCount
                }
                val transformed = builder.toString()
                // When nothing was replaced the original snapshot is reused, and the identity
                // check below then returns null, meaning no mapping is needed.
                val sequence: CharSequence = if (changed) transformed else snapshot
                if (sequence !== snapshot) {
                    // The selection and composition are remapped through the recorded changes, and
                    // the wedge affinity decides which side a boundary offset attaches to.
                    val selection = SingleLineTransformation.mapRange(snapshot.selection, offsetMapping, wedgeAffinity)
                    var composition: TextSpan? = null
                    val oldComposition = snapshot.composition
                    if (oldComposition != null) {
                        composition = TextSpan(
                            SingleLineTransformation.mapRange(oldComposition.packed, offsetMapping, wedgeAffinity)
                        )
                    }
                    MappedText(TextSnapshot(sequence, selection, composition), offsetMapping)
                } else {
                    null
                }
            }
            // Builds a log message naming the handle that was dragging and the handle the event
            // was defined on.
            12 -> "Selection Handle drag cancelled for draggingHandle: " +
                (receiver as SelectionController).draggingHandle() +
                " definedOn: " + (argument as DragHandle?)
            13 -> {
                val stackCapture = argument as Throwable
                // Drops the first line of the rendered throwable and keeps only the stack lines
                // that show where the instance was requested.
                val trace = ThrowableText.render(stackCapture).lines().drop(1).joinToString("\n")
                // Uses Locale.US so the formatted message does not vary with the device locale.
                String.format(
                    Locale.US,
                    "SDK instance with name %s is not found, returning no-op implementation. Please make sure to call Datadog.initialize([instanceName]) before getting the instance. SDK instance was requested from:\n%s",
                    receiver as String?,
                    trace,
                )
            }
            14 -> {
                val rectProvider = receiver as Function0<*>?
                val rect = rectProvider?.invoke() as BoundsRect?
                if (rect != null) {
                    rect
                } else {
                    val node = argument as LayoutBoundsNode
                    if (node.nodeState().attached) {
                        // The fallback rectangle starts at a packed zero offset and spans the
                        // node's size, and a detached node yields null.
                        RectFactory.fromOffsetAndSize(0L, SizeConversions.toSize(node.size))
                    } else {
                        null
                    }
                }
            }
            15 -> {
                // Packed sizes keep the width in the high 32 bits, which the half-width check
                // below reads.
                val handleSize = ((argument as MutableValueState<*>).value as MeasuredSize).packed
                val manager = receiver as FieldSelectionManager
                val dragPosition = manager.dragPosition()
                val position = run {
                    if (dragPosition != null) {
                        val text = manager.layoutState?.textDelegate?.text
                        if (text != null && text.text.length != 0) {
                            val handle = manager.draggingHandleState.value as DragHandle?
                            if (handle != null) {
                                val handleOffset = when (handle) {
                                    // The packed selection holds the start in the high 32 bits and
                                    // the end in the low 32 bits. The cursor shares the start
                                    // offset.
                                    DragHandle.Cursor, DragHandle.SelectionStart ->
                                        (manager.currentValue().selection shr 32).toInt()
                                    DragHandle.SelectionEnd ->
                                        (manager.currentValue().selection and 0xffffffffL).toInt()
                                }
                                val layoutResult = manager.layoutState?.layoutResult()
                                if (layoutResult != null) {
                                    val currentText = manager.layoutState?.textDelegate?.text
                                    if (currentText != null) {
                                        // The handle offset is mapped to transformed text and
                                        // clamped to the text length, so the line lookup never
                                        // gets an out-of-range offset.
                                        val offset = Clamp.clampInt(
                                            manager.offsetMapping.toTransformed(handleOffset), 0, currentText.text.length
                                        )
                                        // The x coordinate is the high half of the packed layout
                                        // position, read back as float bits.
                                        val dragX = Float.fromBits(
                                            (layoutResult.translateToLayout(dragPosition.packed) shr 32).toInt()
                                        )
                                        val outcome = layoutResult.outcome
                                        val paragraphs = outcome.paragraphs
                                        val line = paragraphs.lineForOffset(offset)
                                        val lineLeft = outcome.lineLeft(line)
                                        val lineRight = outcome.lineRight(line)
                                        // Clamps the drag x between the line's left and right
                                        // edges, whichever order they come in, so right-to-left
                                        // lines work too.
                                        val x = Clamp.clampFloat(
                                            dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight)
                                        )
                                        // Only keep the position while the drag stays within half the handle width of the line.
                                        if (MeasuredSize.samePacked(handleSize, 0L) ||
                                            !(Math.abs(dragX - x) > (handleSize shr 32).toInt() / 2)
                                        ) {
                                            val top = paragraphs.lineTop(line)
                                            // The y coordinate is the vertical middle of the line.
                                            // Top 20 and bottom 40 give 30.
                                            val y = (paragraphs.lineBottom(line) - top) / 2 + top
                                            // Packs x into the high 32 bits and y into the low 32
                                            // bits, the same layout the size and position values
                                            // use.
                                            return@run (y.toRawBits().toLong() and 0xffffffffL) or
                                                (x.toRawBits().toLong() shl 32)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Unspecified position.
                    9205357640488583168L
                }
                PointOffset(position)
            }
            // Wraps the source cell and the mapping function in a derived reader without reading
            // anything yet.
            16 -> DerivedReader(receiver as SourceCell, argument as Function1<Any?, Any?>)
            17 -> {
                val scope = receiver as RumMonitorScope
                // Copies the current context with the view kind set to NONE. The remaining
                // parameters, including the trailing bitmask, select which fields take defaults.
                val context = RumContextData.copyWithDefaults(
                    scope.currentContext(), null, false, null, null, null, null, null, null,
                    RumViewKind.NONE, null, null, 0L, 0L, 32135,
                )
                val updater = ContextUpdater(scope, context, 0)
                // The context update is pushed before the event's attributes are merged into the
                // scope's attributes.
                scope.core.updateFeatureContext("rum", updater)
                scope.attributes.putAll((argument as AttributeEvent).attributes)
                Unit
            }
            18 -> {
                val sheetState = receiver as SheetState
                // The partial-expand task is launched only when the confirm callback accepts the
                // change. The case still returns true when the change is refused.
                if (sheetState.anchoredState.confirmValueChange.invoke(SheetValue.PartiallyExpanded) as Boolean) {
                    val task = PartialExpandTask(sheetState, null)
                    TaskLaunch.launch(argument as TaskScope, null, null, task, 3)
                }
                true
            }
            19 -> {
                val holder = argument as SheetValueHolder
                val current = holder.current
                val target = receiver as SheetTarget
                // Nothing happens when the target already equals the current value, so an equal
                // target triggers no invalidation.
                if (target != current) {
                    val targets = holder.targets
                    I_2.z(TargetMatcher(target, 1), targets)
                    holder.recomposeHandle?.invalidate()
                }
                Unit
            }
            20 -> {
                val anchoredState = receiver as AnchoredState
                val dragScope = anchoredState.dragScope
                val anchorSet = anchoredState.anchors()
                val target = argument
                val position = anchorSet.positionOf(target)
                // A NaN position means the anchors give no position for the target. Only the
                // current value is then updated, and offset, velocity and drag target stay as they
                // are.
                if (!position.isNaN()) {
                    val scopeState = dragScope.state
                    // Snaps the offset to the anchor, stops any motion and clears the pending drag
                    // target, so the state rests exactly on that anchor.
                    scopeState.offsetState.setFloatValue(position)
                    scopeState.velocityState.setFloatValue(0.0f)
                    anchoredState.setDragTarget(null)
                }
                anchoredState.setCurrentValue(target)
                Unit
            }
            // Builds a message that shows a tag before and after it was changed to fit the
            // constraints.
            21 -> "tag \"" + (receiver as String?) + "\" was modified to \"" + (argument as String?) +
                "\" to match our constraints."
            // The argument is the session id written into the message.
            22 -> "Failed to track null error, session " + (argument as String?) + " has ended"
            23 -> {
                val batcher = receiver as EventBatcher
                // The event is recorded with the batcher's last timestamp rather than a new one.
                val timestamp = batcher.lastTimestamp
                batcher.record(argument as TrackedEvent, timestamp, false)
                Unit
            }
            24 -> "Unexpected consent migration from " + (receiver as ConsentState?) + " to " +
                (argument as ConsentState?)
            25 -> String.format(
                Locale.US,
                "The file provided (%s) doesn't belong to the current folder (%s)",
                (receiver as File).path,
                (argument as BatchFolder).directory.path,
            )
            26 -> {
                val tracker = (receiver as TrackerController).tracker
                val listener = argument as TrackerListener
                // Removal and the empty check run under the tracker's lock, so concurrent removals
                // cannot both see the list as empty and stop twice.
                synchronized(tracker.lock) {
                    // Tracking stops only when this call removed a listener and none remain.
                    // Removing an absent listener returns false and leaves tracking running.
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                Unit
            }
            27 -> {
                // Mirrors case 0 for grids, building the key map from the grid's nearest item
                // range.
                val content = (receiver as ValueState<*>).value as GridItemContent
                val scrollState = argument as GridScrollState
                val keyIndexMap = RangeKeyIndexMap(
                    (scrollState.scrollPosition.nearestItemRange as ComputedState<*>).value as IntRange, content
                )
                GridItemProviderImpl(scrollState, content, keyIndexMap)
            }
            else -> {
                (receiver as LayerOwner).releaseLayer(argument as GraphicsLayerHandle)
                // Case 28 and any other unlisted case number end up here and release the given
                // graphics layer through its owner.
                Unit
            }
        }
}
