/*
 * Each call moves value by the smoother's output for the gap between current and the stored value;
 * the second argument is never read.
 */
package app.ui.actions

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class SmoothingStep(
    private val value: Ref.FloatRef,
    private val state: ActionReceiver,
) : Function2<Float, Float, Unit> {
    override fun invoke(current: Float, ignored: Float) {
        val delta = state.smoother.smooth(current - value.element)
        value.element += delta
    }
}
