/*
 * Holds the observable state of a stepped progress that is advanced frame by frame: a fraction
 * within the current step, the step number, the step target and the time of the last frame.
 * onFrame moves the fraction by the time between frames and carries any overflow into later steps.
 * setFraction writes both the raw anchor and the possibly snapped display value, and getValue
 * exposes the display value. ResetSliderCoroutine writes the same holders to restart from step 1.
 */
package app.ui.state2;

import T0.F_2;
import T0.h1_2;
import T0.k0_2;

import composition.AnimationTarget;

import n0.y0_2;

public final class SliderState implements h1_2 {
    public final F_2 animatable;
    public final k0_2 anchorValue;
    public final k0_2 currentStep;
    public final k0_2 displayValue;
    public final F_2 frameDuration;
    public final k0_2 isAnimating;
    public final k0_2 isDragging;
    public final k0_2 lastFrameTime;
    public final k0_2 maxSteps;
    public final k0_2 pendingValue;
    public final k0_2 scale;
    public final k0_2 snapToSteps;
    public final k0_2 stepConfig;
    public final y0_2 mutex;

    public SliderState() {
        Boolean dragging = Boolean.FALSE;
        this.isDragging = T0.v_2.x(dragging);
        Integer valueOf = 1;
        this.currentStep = T0.v_2.x(valueOf);
        this.maxSteps = T0.v_2.x(valueOf);
        this.isAnimating = T0.v_2.x(dragging);
        this.pendingValue = T0.v_2.x(null);
        this.scale = T0.v_2.x(1.0F);
        this.snapToSteps = T0.v_2.x(dragging);
        // animatable, frameDuration and a third value that is not kept are each built from a
        // ValueLambda over this object, with modes 1, 0 and 2. onFrame uses the sign of animatable
        // to pick a direction and uses frameDuration as the final fraction.
        this.animatable = T0.v_2.r(new ValueLambda(this, 1));
        this.stepConfig = T0.v_2.x(null);
        Float valueOf2 = 0.0F;
        this.anchorValue = T0.v_2.x(valueOf2);
        this.displayValue = T0.v_2.x(valueOf2);
        // Long.MIN_VALUE marks that no frame has been seen yet; onFrame tests for it and
        // ResetSliderCoroutine writes it back.
        this.lastFrameTime = T0.v_2.x(Long.MIN_VALUE);
        this.frameDuration = T0.v_2.r(new ValueLambda(this, 0));
        T0.v_2.r(new ValueLambda(this, 2));
        this.mutex = new y0_2();
    }

    // Advances the progress by one frame; returns false once the last step has been reached.
    public static final boolean onFrame(SliderState state, int maxStep, long frameTime) {
        AnimationTarget target = (AnimationTarget) state.stepConfig.getValue();
        // Without a target there is no duration to scale by, so the call returns true and changes
        // no state.
        if (target == null) {
            return true;
        }
        k0_2 lastFrame = state.lastFrameTime;
        // elapsed is 0 on the first frame after construction or a reset, and otherwise the
        // difference from the previous frameTime; that stored time is then overwritten so the next
        // call measures from this one.
        long elapsed = ((Number) lastFrame.getValue()).longValue() == Long.MIN_VALUE ? 0L : frameTime - ((Number) lastFrame.getValue()).longValue();
        lastFrame.setValue(frameTime);
        k0_2 pending = state.pendingValue;
        if (pending.getValue() != null) {
            throw new ClassCastException();
        }
        if (pending.getValue() != null) {
            throw new ClassCastException();
        }
        // Dividing by 1,000,000 puts elapsed on the millisecond scale of getDurationMillis when
        // frameTime is in nanoseconds; multiplying by speed below gives the fraction change for
        // this frame.
        float progressDelta = elapsed / 1000000 / target.getDurationMillis();
        F_2 speed = state.animatable;
        float delta = ((Number) speed.getValue()).floatValue() * progressDelta;
        float speedValue = ((Number) speed.getValue()).floatValue();
        k0_2 anchor = state.anchorValue;
        float overshoot;
        // overshoot is how far anchor plus delta has passed the edge it moves toward: below 0 when
        // moving backward and above 1 when moving forward. For example, anchor 0.9 with delta 0.3
        // gives 0.2, and anchor 0.1 with delta -0.3 also gives 0.2.
        if (speedValue < 0.0F) {
            overshoot = 0.0F - (((Number) anchor.getValue()).floatValue() + delta);
        } else {
            overshoot = ((Number) anchor.getValue()).floatValue() + delta - 1.0F;
        }
        // A negative overshoot means the edge was not reached, so the step stays the same and the
        // fraction moves by delta from the anchor after rr.p_2.b is applied to it with bounds 0
        // and 1.
        if (overshoot < 0.0F) {
            state.setFraction(rr.p_2.b(((Number) anchor.getValue()).floatValue(), 0.0F, 1.0F) + delta);
            return true;
        }
        // Each whole unit of overshoot passes one more step beyond the first: overshoot 0.2 gives
        // wraps 0 and passes one step, while 1.5 gives wraps 1 and passes two.
        int wraps = (int) (overshoot / 1.0F);
        int stepsPassed = wraps + 1;
        // Passing maxStep ends the run: the step is pinned to maxStep, the fraction is taken from
        // getFrameDuration, and false tells the caller to stop. From step 2 with maxStep 2, any
        // overshoot ends here.
        if (state.getCurrentStep() + stepsPassed > maxStep) {
            state.setFraction(state.getFrameDuration());
            state.setCurrentStep(maxStep);
            return false;
        }
        state.setCurrentStep(state.getCurrentStep() + stepsPassed);
        float remainder = overshoot - wraps * 1.0F;
        // The leftover after whole wraps becomes the new fraction, measured from the edge the
        // progress is moving away from: a leftover of 0.2 gives 0.2 going forward and 1 - 0.2 =
        // 0.8 going backward.
        state.setFraction(((Number) speed.getValue()).floatValue() < 0.0F ? 1.0F - remainder : 0.0F + remainder);
        return true;
    }

    public static final void setDragging(SliderState state, boolean dragging) {
        state.isDragging.setValue(dragging);
    }

    public final float getFrameDuration() {
        return ((Number) frameDuration.getValue()).floatValue();
    }

    public final int getCurrentStep() {
        return ((Number) currentStep.getValue()).intValue();
    }

    @Override
    public final Object getValue() {
        return ((Number) displayValue.getValue()).floatValue();
    }

    public final void setCurrentStep(int n) {
        Integer valueOf = n;
        currentStep.setValue(valueOf);
    }

    public final void setFraction(float f) {
        Float anchor = f;
        anchorValue.setValue(anchor);
        // anchorValue always keeps the unsnapped f, because onFrame adds each delta to the anchor.
        // Only displayValue, which getValue returns, is snapped, so small deltas still accumulate
        // across frames.
        if ((Boolean) snapToSteps.getValue()) {
            AnimationTarget target = (AnimationTarget) stepConfig.getValue();
            if (target != null) {
                // Snap down to the nearest frame boundary.
                f -= f % (1 / target.frameCount);
            }
        }
        Float display = f;
        displayValue.setValue(display);
    }
}
