/*
 * Holds a current and a pending AnimationTarget, both starting null. It also builds four values
 * from ValueHolderLambda over this object with modes 2, 0, 1 and 3, and keeps only modes 0 and 3,
 * as progress and elapsed. getValue returns the current target, which is null until one is set.
 */
package app.ui.state2;

import Es.H_2;

import T0.F_2;
import T0.h1_2;
import T0.k0_2;

import composition.AnimationTarget;

public final class ValueHolderState implements h1_2 {
    public final Es.s_2 scope = H_2.b();
    public final k0_2 currentTarget = T0.v_2.x(null);
    public final k0_2 pendingTarget = T0.v_2.x(null);
    public final F_2 progress;
    public final F_2 elapsed;

    public ValueHolderState() {
        T0.v_2.r(new ValueHolderLambda(this, 2));
        this.progress = T0.v_2.r(new ValueHolderLambda(this, 0));
        T0.v_2.r(new ValueHolderLambda(this, 1));
        this.elapsed = T0.v_2.r(new ValueHolderLambda(this, 3));
    }

    @Override
    public final Object getValue() {
        return (AnimationTarget) currentTarget.getValue();
    }
}
