/*
 * Composable adapter that keeps a modifier, three ints and a defaults mask. On invoke it forwards
 * them to TreeScreenHost.show, together with the composer from its first argument, and returns
 * Unit.
 */
package app.compose;

import app.ui.tree.TreeScreenHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntParamContent implements Function2 {
    public final int first;
    public final int second;
    public final int third;
    public final int defaults;
    public final f1.r_2 modifier;

    public IntParamContent(f1.r_2 modifier, int first, int second, int third, int changed, int defaults) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        T0.k_2 composer = (T0.k_2) p1;
        // The changed value is built from the constant 1, not from any stored field.
        int changed = T0.v_2.K(1);
        TreeScreenHost.show(modifier, first, second, third, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
