/*
 * Closure that stores the arguments of LabelButton.show and replays that call when invoked with a
 * composer.
 */
package app.ui.nav2;

import app.ui.button.LabelButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeIconLambda implements Function2 {
    public final long $colorA;
    public final Function0 $onClick;
    public final f1.o_2 $shape;
    public final P1.Y_2 $icon;
    public final long $colorC;
    public final long $colorB;
    public final long $colorD;
    public final String $label;
    public final f1.r_2 $modifier;
    public final int $iconPadding;
    public final boolean $enabled;
    public final int $iconSize;

    /**
     * The four longs fill $colorA through $colorD in order. textStyle is stored as $icon, n as
     * $iconSize and n2 as $iconPadding.
     */
    public ComposeIconLambda(Function0 function0, String string, f1.r_2 modifier2, f1.o_2 modifierCompanion, boolean bl, long l, long l2, long l3, long l4, P1.Y_2 textStyle, int n, int n2) {
        this.$onClick = function0;
        this.$label = string;
        this.$modifier = modifier2;
        this.$shape = modifierCompanion;
        this.$enabled = bl;
        this.$colorA = l;
        this.$colorB = l2;
        this.$colorC = l3;
        this.$colorD = l4;
        this.$icon = textStyle;
        this.$iconSize = n;
        this.$iconPadding = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        T0.k_2 $composer = (T0.k_2) object;
        ((Number) object2).intValue();
        // The ints named $iconSize and $iconPadding fill the two int slots after the composer.
        // $iconSize is ORed with 1 and passed through K, while $iconPadding is passed raw.
        int $force = T0.v_2.K(this.$iconSize | 1);
        int $endForce = this.$iconPadding;
        LabelButton.show($onClick, $label, $modifier, $shape, $enabled, $colorA, $colorB, $colorC, $colorD, $icon, $composer, $force, $endForce);
        return Unit.INSTANCE;
    }

}
