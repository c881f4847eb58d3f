/*
 * Supplies one value read from SliderState, chosen by kind.
 */
package app.ui.state2

class ValueLambda(
    private val state: SliderState,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        // With an anchor, a negative scale gives 0f and zero or a positive scale gives 1f; with no
        // anchor it is 0f.
        0 -> {
            val anchor = state.anchorValue.value
            if (anchor != null) {
                // A pending value is not supported at this point.
                if (state.scale.value < 0f) {
                    if (state.pendingValue.value != null) throw ClassCastException()
                    0f
                } else {
                    if (state.pendingValue.value != null) throw ClassCastException()
                    1f
                }
            } else {
                0f
            }
        }
        1 -> {
            val duration = state.scale.value
            // The sign flips only while animating on an even step: a scale of 2 on step 4 gives
            // -2, and on step 3 gives 2.
            if (state.isAnimating.value && state.currentStep % 2 == 0) -duration else duration
        }
        2 -> {
            val atEnd = state.currentStep == state.maxSteps.value
            // True only on the last step with the display value equal to the frame duration.
            if (atEnd) state.displayValue.value == state.getFrameDuration() else false
        }
        else -> state.value
    }
}
