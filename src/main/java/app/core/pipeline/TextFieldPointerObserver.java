/*
 * Abstract base that joins E1.q_2 with the C1.n0_2, E1.t_2 and E1.J0_2 interfaces. Methods b, f
 * and r do nothing, so a subclass need only supply onSelectionChange.
 */
package app.core.pipeline;

import C1.n0_2;
import E1.J0_2;
import E1.t0_2;
import H0.M0_2;
import H0.P0_2;
import I0.Z_2;

public abstract class TextFieldPointerObserver extends E1.q_2 implements n0_2, E1.t_2, J0_2 {
    public abstract void onSelectionChange(final P0_2 p0, final Z_2 p1, final M0_2 p2, final boolean p3);

    @Override
    public void b(final E1.T_2 scope) {
    }

    @Override
    public void f(final t0_2 coordinator) {
    }

    @Override
    public void r(final M1.y_2 receiver) {
    }
}
