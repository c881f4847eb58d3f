/*
 * Acts as many different callbacks in one Function2: the integer tag picks the behaviour, and the
 * captured p1/p2 and the two call arguments are cast to the types that tag expects. The tags cover
 * composable content bodies that take a Composer and a changed-flags int, layout node emission for
 * boxes and popup content, measure lambdas for subcomposition, lazy grids and lazy layouts, and
 * handlers for hints, drag steps and content capture. Tags 13 and 14 work as a pair: 14 builds a
 * scope while measuring and subcomposes a tag-13 instance that runs the content with that scope.
 * Most branches return Unit, while 14, 15 and the default return a measure result or grid slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.ComposableInvoker
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.lifecycle.LifecycleOwner
import app.attachments.AttachmentState
import app.callbacks.StateCallback
import app.content.HostContentLambda
import app.host.HostContent
import app.host.HostLayouts
import app.host.HostState
import app.screens.SessionScreens
import app.session.PinnedSession
import app.tags.TagSemantics
import app.text.ContentScope
import app.text.TextComponent
import app.text.TextConfig
import app.window.SimpleStackMeasurePolicy

import java.util.ArrayList

/** Two-argument callback whose behaviour is selected by [tag]; [p1] and [p2] are the values it captured. */
class LambdaDispatch(
    val tag: Int,
    val p1: Any?,
    val p2: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * This constructor takes its arguments in a different order and discards the third Int, so
     * `LambdaDispatch(x, y, 0, 4)` is the same as `LambdaDispatch(4, x, y)`.
     */
    constructor(p1: Any?, p2: Any?, ignored: Int, tag: Int) : this(tag, p1, p2)

    /**
     * Fixes the tag at 11 and stores the state as p1 and the content function as p2, which is the
     * order branch 11 casts them back in.
     */
    constructor(content: Function1<*, *>, state: HostState) : this(11, state, content)

    /**
     * Each call casts a, b, p1 and p2 to the types its tag expects, so an instance used with the
     * wrong arguments fails with ClassCastException instead of returning. Branches 14, 15 and the
     * default return their own value, and all others fall through to Unit. Any tag not listed,
     * including negative ones, takes the default lazy-layout branch.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        when (tag) {
            0 -> {
                // Both a and b are cast even though only one of them is written, so every call
                // must pass two Delay values. If p1 equals ChatViewState.PREPEND the hint goes to
                // the first one, otherwise to the second. A null hint still replaces the stored
                // hint but nothing is emitted. tryEmit does not suspend, and its result is
                // ignored.
                val prepend = a as Delay
                val append = b as Delay
                val hint = p2 as Hint?
                if (p1 == ChatViewState.PREPEND) {
                    prepend.hint = hint
                    hint?.let { prepend.hints.tryEmit(it) }
                } else {
                    append.hint = hint
                    hint?.let { append.hints.tryEmit(it) }
                }
            }

            // The second argument is not used here; the changed flags are always recomputed from
            // 1.
            1 -> SessionScreens.SessionScreen(p1 as PinnedSession, p2 as LifecycleOwner, a as Composer, updateChangedFlags(1))

            2 -> {
                val composer = a as Composer
                // If the low two bits of the changed flags equal 2 and the composer is skipping,
                // the group is skipped instead of emitting the content again. Branches 3, 4 and 5
                // use the same test.
                if (((b as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Runs the captured content lambda with the configured style provided to it.
                    TextComponent.provide((p1 as TextConfig).style, p2 as ComposableLambdaImpl, composer, 0)
                }
            }

            3 -> {
                val composer = a as Composer
                if (((b as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (p1 as AttachmentState).invoke((p2 as ContentScope?)!!, composer, 0)
                }
            }

            // Box whose modifier reports its placement to the captured state
            4 -> {
                val composer = a as Composer
                if (((b as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The position callback is remembered once for this group and never rebuilt,
                    // so it keeps the first State it captured even if p1 changes later.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === Composer.Empty) {
                        onPositioned = StateCallback(p1 as State<*>, 3)
                        composer.updateRememberedValue(onPositioned)
                    }
                    val modifier = Modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // Despite its name, `density` holds the compound key hash, not a Density. It
                    // is written to the node only when the node is being inserted or when the
                    // value differs from the remembered one.
                    val density = composer.compoundKeyHash
                    val layout = composer.currentCompositionLocalMap
                    val merged = composer.materializeModifier(modifier)
                    val skipToGroup6 = ComposeUiNode.Constructor
                    // Node emission must keep this order: start the reusable node, then create or
                    // reuse it, then set the measure policy, locals, key hash and modifier, then
                    // run the children, then call endNode. Anything emitted before endNode becomes
                    // a child of this node.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(skipToGroup6) else composer.useNode()
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(layout, ComposeUiNode.SetResolvedCompositionLocals)
                    val alwaysUpdate8 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != density) {
                        composer.updateRememberedValue(density)
                        composer.apply(density, alwaysUpdate8)
                    }
                    Updater<ComposeUiNode>(composer).set(merged, ComposeUiNode.SetModifier)
                    (p2 as ComposableLambdaImpl).invoke(composer, 0)
                    composer.endNode()
                }
            }

            // Box with semantics built from the captured tag
            5 -> {
                val composer = a as Composer
                if (((b as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val tag = p1 as String
                    // The semantics block is rebuilt when the tag string changes or when nothing
                    // has been remembered yet, so a new tag updates the node's semantics.
                    val tagChanged = composer.changed(tag)
                    var properties = composer.rememberedValue()
                    if (tagChanged || properties === Composer.Empty) {
                        properties = TagSemantics(tag, 5)
                        composer.updateRememberedValue(properties)
                    }
                    val modifier = Modifier.semantics(false, properties as SemanticsPropertyReceiver.() -> Unit)
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val density = composer.compoundKeyHash
                    val layout = composer.currentCompositionLocalMap
                    val merged = composer.materializeModifier(modifier)
                    val skipToGroup6 = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(skipToGroup6) else composer.useNode()
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(layout, ComposeUiNode.SetResolvedCompositionLocals)
                    val alwaysUpdate8 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != density) {
                        composer.updateRememberedValue(density)
                        composer.apply(density, alwaysUpdate8)
                    }
                    Updater<ComposeUiNode>(composer).set(merged, ComposeUiNode.SetModifier)
                    (p2 as ComposableLambdaImpl).invoke(composer, 0)
                    composer.endNode()
                }
            }

            6 -> {
                val composer = a as Composer
                val changed = (b as Number).toInt()
                // shouldExecute receives two things: whether the parameters may have changed (true
                // when the low two bits are not 2) and the force bit (bit 0). When it returns
                // false, the group is skipped.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Invokes the composable identified by the two captured strings.
                    ComposableInvoker.invokeComposable(p1 as String, p2 as String, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Popup content: hidden until the popup can compute its position
            7 -> {
                val composer = a as Composer
                val changed = (b as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Marks this node as popup content in the semantics tree.
                    val modifier = Modifier.semantics(false) { popup() }
                    val c = p1 as PopupLayout
                    // The size callback is rebuilt whenever a different PopupLayout instance is
                    // captured, so it always writes to the current layout.
                    val layoutChanged = composer.changedInstance(c)
                    var onSize = composer.rememberedValue()
                    if (layoutChanged || onSize === Composer.Empty) {
                        // The content size is stored before updatePosition so that the position is
                        // computed from the new size.
                        onSize = { size: IntSize ->
                            c.popupContentSize = size
                            c.updatePosition()
                        }
                        composer.updateRememberedValue(onSize)
                    }
                    val mod2 = modifier.onSizeChanged(onSize as (IntSize) -> Unit)
                    // Alpha stays 0 while the popup cannot compute its position, so the content is
                    // measured and laid out but stays invisible until then.
                    val gc = mod2.alpha(if (c.canCalculatePosition) 1f else 0f)
                    // Despite its name, `policy` holds the content lambda read from the captured
                    // State; the node's actual measure policy is SimpleStackMeasurePolicy.
                    val policy = (p2 as State<Function2<Composer, Int, Unit>>).value
                    val w = SimpleStackMeasurePolicy
                    val density = composer.compoundKeyHash
                    val layout = composer.currentCompositionLocalMap
                    val merged = composer.materializeModifier(gc)
                    val skipToGroup6 = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(skipToGroup6) else composer.useNode()
                    Updater<ComposeUiNode>(composer).set(w, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(layout, ComposeUiNode.SetResolvedCompositionLocals)
                    val alwaysUpdate8 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != density) {
                        composer.updateRememberedValue(density)
                        composer.apply(density, alwaysUpdate8)
                    }
                    Updater<ComposeUiNode>(composer).set(merged, ComposeUiNode.SetModifier)
                    policy.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Reports children that were not present in the previous semantics snapshot
            8 -> {
                val seq = a as Int
                val evt = b as SemanticsNode
                // A child counts as newly appeared only if its id is missing from the previous
                // snapshot's child set. For each such child, the buffers are updated and a signal
                // is sent on the bounds channel. trySend does not suspend, and its result is
                // ignored.
                if (!(p1 as SemanticsNodeCopy).children.contains(evt.id)) {
                    val hub = p2 as AndroidContentCaptureManager
                    hub.updateBuffersOnAppeared(seq, evt)
                    hub.boundsUpdateChannel.trySend(Unit)
                }
            }

            // b is ignored here; the captured content is rendered with the captured host state.
            9 -> (p1 as HostContent).Content(p2 as HostState, a as Composer, updateChangedFlags(1))

            // The changed flags are recomputed from 385 and do not depend on b.
            10 -> HostLayouts.Host(
                p1 as HostState,
                p2 as ComposableLambdaImpl,
                a as Composer,
                updateChangedFlags(385),
            )

            // Instances for this branch come from the two-argument secondary constructor. The
            // branch wraps p2 and the state in a HostContentLambda and passes it to Host as a
            // composable lambda.
            11 -> {
                val composer = a as Composer
                val changed = (b as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val state = p1 as HostState
                    HostLayouts.Host(
                        state,
                        composableLambda(composer, 1156688164, true, HostContentLambda(p2 as Function1<*, *>, state)),
                        composer,
                        384,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Drag step: feed the velocity tracker and forward the delta
            12 -> {
                // The velocity sample is recorded before the delta is sent. If the drag node has
                // no channel, the sample is still recorded but the delta is dropped.
                val s = a as PointerInputChange
                val consts = b as Offset
                (p1 as VelocityTracker).addPointerInputChange(s)
                (p2 as DragGestureNode).channel?.trySend(DragEvent.DragDelta(consts))
            }

            // Runs the content captured by branch 14, using the BoxWithConstraints scope that
            // branch created.
            13 -> {
                val composer = a as Composer
                val changed = (b as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (p1 as ComposableLambdaImpl).invoke(p2 as BoxWithConstraintsScopeImpl, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            14 -> {
                val myScope = a as SubcomposeMeasureScope
                val constraints = b as Constraints
                // The scope carries this pass's constraints, so the content subcomposed below can
                // read them.
                val scope = BoxWithConstraintsScopeImpl(myScope, constraints)
                // The slot id is always Unit, so every measure pass subcomposes into the same
                // slot. Each pass replaces the content lambda with one that holds the new scope.
                val content = myScope.subcompose(
                    Unit,
                    ComposableLambdaImpl(-1945019079, true, LambdaDispatch(13, p2 as ComposableLambdaImpl, scope)),
                )
                // Measures the subcomposed measurables with the captured policy and returns the
                // resulting MeasureResult.
                return with(p1 as MeasurePolicy) { myScope.measure(content, constraints) }
            }

            15 -> {
                val density = a as Density
                val constraints = b as Constraints
                // An unbounded width (Int.MAX_VALUE) cannot be split into columns, so this throws.
                if (constraints.maxWidth == Int.MAX_VALUE) throwIllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                val borderWidthPx = constraints.maxWidth
                val arrangement = p2 as Arrangement.Horizontal
                val hSpace = with(density) { arrangement.spacing.roundToPx() }
                val totalHSpace = (p1 as GridCells.Fixed).count
                // This is the width left for cells after the gaps between them. For example, width
                // 1000 with 3 cells and 10px spacing gives 1000 - 2*10 = 980. That yields a base
                // of 326 and a remainder of 2, so the sizes are 327, 327 and 326, which sum to
                // 980.
                val mainSpace = (borderWidthPx - (totalHSpace - 1) * hSpace)
                val baseSize = mainSpace / totalHSpace
                val remainder = mainSpace % totalHSpace
                val cellCrossAxisSizes = ArrayList<Int>(totalHSpace).also {
                    for (i in 0 until totalHSpace) {
                        // The first `remainder` cells each get one extra pixel, so the sizes add
                        // up to mainSpace exactly.
                        val cellCrossAxisSize = baseSize + (if (i < remainder) 1 else 0)
                        it.add(cellCrossAxisSize)
                    }
                }.toIntArray()
                val cellOrigins = IntArray(cellCrossAxisSizes.size)
                // The arrangement writes each cell's start offset into cellOrigins, and the
                // direction is always left-to-right.
                with(arrangement) { density.arrange(borderWidthPx, cellCrossAxisSizes, LayoutDirection.Ltr, cellOrigins) }
                return LazyGridSlots(cellCrossAxisSizes, cellOrigins)
            }

            else -> {
                val myScope = a as SubcomposeMeasureScope
                val constraints = b as Constraints
                // The default branch wraps the measure scope together with the item content
                // factory, then passes it to the captured measure function and returns that
                // function's result.
                val innerScope = LazyLayoutMeasureScopeImpl(p1 as LazyLayoutItemContentFactory, myScope)
                return (p2 as Function2<LazyLayoutMeasureScopeImpl, Constraints, MeasureResult>).invoke(innerScope, constraints)
            }
        }
        // Only branches that do not return their own value reach this line.
        return Unit
    }
}
