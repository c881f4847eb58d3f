/*
 * Implements one flow collector whose emit behaves according to the integer mode and casts the
 * untyped subject, primary and secondary slots differently for each. Modes 0 and 2 run handlers
 * for queued chat or math-tool actions, mode 1 forwards values through callInContext, mode 3
 * animates an anchor controller, and any other mode applies back-press progress. Each caller must
 * pair a mode with slot values of the matching types.
 */
package app.chat.sending

import compose.FloatHolder
import compose.MutableState
import flowcontext.callInContext
import kotlin.coroutines.CoroutineContext
import mathtool.DetailLoading
import mathtool.DetailProgress
import mathtool.MathToolDetailAction
import app.chat.MathToolDetailViewModel
import motion.AnchorMotion
import screen.TreeScreenHost
import state.FlowCollector
import swipe.AnchorController
import threadcontext.countThreadElements
import ui.backpress.BackPressEvent

/**
 * FlowCollector<Any?> implementation that carries state used by multiple callers.
 */
class ActionCollector(
    val subject: Any?,
    val primary: Any?,
    val secondary: Any?,
    val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Builds a mode-1 forwarder: the context becomes subject, its thread-element count becomes
     * primary, and secondary wraps the downstream collector's emit.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        context: CoroutineContext,
    ) : this(context, countThreadElements(context), emitTo(downstream), 1)

    override suspend fun emit(availableHeight: Any?) {
        when(mode) {
            0-> {
                // Handlers run in list order, and a ProgressSnapshot suspends until its handler
                // returns, so later actions wait for it. onActionsHandled is called once, after
                // the whole list.
                val actions = availableHeight as List<ChatUiAction>
                val sink: () -> Unit = primary as ()->Unit
                val settled: suspend () -> Unit = secondary as suspend ()->Unit
                actions.forEach { action ->
                    when(action) {
                        LoadingState -> sink()
                        ProgressSnapshot -> settled()
                    }
                }
                (subject as ChatViewModel2).actionQueue.onActionsHandled()
            }
            1 -> callInContext(subject as CoroutineContext, availableHeight, primary, secondary as suspend (Any?) -> Unit)
            2 -> {
                // Mirrors mode 0 for math-tool detail actions and the detail view model's queue.
                val actions = availableHeight as List<MathToolDetailAction>
                val sink: () -> Unit = primary as ()->Unit
                val settled: suspend () -> Unit = secondary as suspend ()->Unit
                actions.forEach { action ->
                    when(action) {
                        DetailLoading -> sink()
                        DetailProgress -> settled()
                    }
                }
                (subject as MathToolDetailViewModel).actionQueue.onActionsHandled()
            }
            3 -> updateAnchor(availableHeight as Map<Float, Any?>)
            else -> {
                // Back progress is ignored while the list in subject has one entry or none;
                // otherwise the primary flag is set and the event's progress goes into the holder.
                if((subject as MutableState<List<*>>).value.size<=1) return
                (primary as MutableState<Boolean>).value = true
                secondary as FloatHolder
                val progress = (availableHeight as BackPressEvent).progress
                secondary.update(progress)
            }
        }
    }

    suspend fun updateAnchor(anchors: Map<Float, Any?>) {
        try {
            val resolved = TreeScreenHost.findAnchor(subject, anchors)
                ?: throw IllegalArgumentException("The target value must have an associated anchor.")
            (primary as AnchorController).animateToOffset(resolved, secondary as AnchorMotion)
        }finally {
            // Runs even if the lookup throws or the animation is cancelled. With anchors {0f,
            // 100f} and a measure of 100.3, only key 100f lies within 0.5, so its value is
            // selected. Zero or several matches fall back to the current selected anchor.
            val rounded = (primary as AnchorController).measure.floatValue()
            val fallback = anchors.filterKeys { kotlin.math.abs(it - rounded) < 0.5f }.values.singleOrNull() ?: (primary as AnchorController).selectedAnchor.value
            (primary as AnchorController).select(fallback)
        }
    }


}

private fun emitTo(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
