/*
 * Closure that stores the arguments for ActionLabel.show. When invoked with a composer, it replays
 * that call with the stored values.
 */
package app.ui.nav2;

import C1.m0_2;
import app.ui.label.ActionLabel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {
    public final m0_2 $textStyle;
    public final int $$changed;
    public final String $text;
    public final r1.c_2 $colors;
    public final float $spacing;
    public final f1.r_2 $modifier;

    public ComposeActionLambda(f1.r_2 modifier2, float spacing, r1.c_2 painter2, String string, m0_2 textStyle, int n, int n2) {
        this.$modifier = modifier2;
        this.$spacing = spacing;
        this.$colors = painter2;
        this.$text = string;
        this.$textStyle = textStyle;
        // n2 is stored as $$changed, which is passed last to ActionLabel.show.
        this.$$changed = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        T0.k_2 $composer = (T0.k_2) object;
        ((Number) object2).intValue();
        // The force value comes from the fixed constant 3073 rather than from $$changed.
        int $force = T0.v_2.K(3073);
        ActionLabel.show($modifier, $spacing, $colors, $text, $textStyle, $composer, $force, $$changed);
        return Unit.INSTANCE;
    }

}
