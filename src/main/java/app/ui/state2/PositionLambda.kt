/*
 * Forwards each frame time, with the fixed index, to SliderState.updateFling.
 */
package app.ui.state2

class PositionLambda(
    private val state: SliderState,
    private val index: Int,
    private val kind: Int,
) : Function1<Long, Boolean> {
    override fun invoke(p1: Long) = state.updateFling(index, p1)
}
