/*
 * Wraps a snap fling so each scroll delta during the fling updates the owner's target page,
 * through DispatchLambda kind 0. Afterwards it snaps to the current page with zero offset when the
 * leftover page fraction is nonzero but under 0.001 in magnitude.
 */
package app.ui.actions

import async.CoroutineUtils
import gestures.FlingStrategy
import gestures.ScrollingScope
import runtime.FloatCell
import snapping.SnapFling
import kotlin.math.abs

/**
 * Fling that updates the target page while snapping and settles on the current page
 * when only a negligible page offset remains.
 */
class ScrollDragger(val fling: SnapFling, val state: OwnerState) : FlingStrategy {
    override suspend fun performFling(scope: ScrollingScope, velocity: Float): Float {
        val remaining = fling.fling(scope, velocity, DispatchLambda(this, scope))
        val fraction = (state.scrollPosition.fractionState as FloatCell).floatValue()
        // A fraction of 0.0005 triggers the snap. A fraction of 0 or 0.2 leaves the position as it
        // is.
        if (fraction == 0.0f || !(abs((state.scrollPosition.fractionState as FloatCell).floatValue()) < 0.001)) {
            (state.scrollPosition.fractionState as FloatCell).floatValue()
        } else {
            val page = state.currentPage()
            if (state.scrollTracker.isInProgress()) {
                // A scroll still in progress gets a stop task launched in the layout scope. The
                // launch does not wait before snapToPage runs.
                CoroutineUtils.launch(state.layoutState.value.scope, null, null, StopScrollTask(state, null), 3)
            }
            state.snapToPage(page, 0.0f, false)
        }
        // The result is whatever the fling returned, whether or not a snap happened.
        return remaining
    }
}
