/*
 * A one-shot suspend body that puts a SliderState back at its first step for a given target and
 * offset. create copies the four captured values into a new instance bound to a fresh
 * continuation, and invoke runs that copy with Unit. invokeSuspend then applies all the changes in
 * one pass without suspending.
 */
package app.ui.state2;

import composition.AnimationTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetSliderCoroutine extends dr.i_2 implements Function1 {
    public final boolean $animate;
    public final float $offset;
    public final SliderState $this_resetToStart;
    public final AnimationTarget $target;

    public ResetSliderCoroutine(SliderState state, AnimationTarget target, float offset, boolean animate, br.c_2 continuation) {
        super(1, continuation);
        this.$this_resetToStart = state;
        this.$target = target;
        this.$offset = offset;
        this.$animate = animate;
    }

    @Override
    public final br.c_2 create(br.c_2 continuation) {
        AnimationTarget target = this.$target;
        float offset = this.$offset;
        return new ResetSliderCoroutine($this_resetToStart, target, offset, $animate, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ResetSliderCoroutine) create((br.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(result);
        SliderState state = this.$this_resetToStart;
        // stepConfig is set before setFraction because setFraction reads it to snap the displayed
        // value when snapToSteps is on.
        state.stepConfig.setValue($target);
        state.setFraction($offset);
        state.setCurrentStep(1);
        Boolean dragging = Boolean.FALSE;
        state.isDragging.setValue(dragging);
        // lastFrameTime is reset to Long.MIN_VALUE only when animating. onFrame treats that value
        // as having no previous frame, so the first frame after the reset adds no elapsed time.
        if ($animate) {
            Long frameTime = Long.MIN_VALUE;
            state.lastFrameTime.setValue(frameTime);
        }
        return Unit.INSTANCE;
    }
}
