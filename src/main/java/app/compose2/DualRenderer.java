/*
 * Forwards each call to one of two render methods chosen by kind. It passes the stored modifier
 * and content, the first argument, and T0.v_2.K of danger with its lowest bit set.
 */
package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DualRenderer implements Function2 {
    public final NoOpModifier modifier;
    public final b1.e_2 content;
    public final int danger;
    public final int kind;

    /**
     * Parameters arrive as danger, kind, content, modifier, which is not the field order.
     */
    public DualRenderer(int danger, int kind, b1.e_2 content, NoOpModifier modifier) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.danger = danger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        T0.k_2 composer = (T0.k_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            // kind 0 renders through DefaultStorage; any other value, such as 1 or -1, goes to
            // ProgressSnapshot.
            case 0:
                DefaultStorage.render(this.modifier, this.content, composer, T0.v_2.K(this.danger | 1));
                return Unit.INSTANCE;
            default:
                ProgressSnapshot.render(this.modifier, this.content, composer, T0.v_2.K(this.danger | 1));
                return Unit.INSTANCE;
        }
    }
}
