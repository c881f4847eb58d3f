/*
 * Closure that holds every argument of ContentField.show and replays that call when invoked with a
 * composer. The three trailing ints fill the flag slots that follow the composer.
 */
package app.ui.nav2;

import app.ui.field.ContentField;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeFieldLambda implements Function2 {
    public final D0.e_2 $interactionSource;
    public final long $borderColor;
    public final String $contentDescription;
    public final float $alpha;
    public final P1.Y_2 $padding;
    public final r1.c_2 $colors;
    public final Function0 $onClick;
    public final int $$changed;
    public final f1.o_2 $shape;
    public final long $backgroundColor;
    public final f1.r_2 $modifier;
    public final int $$default;
    public final String $label;
    public final boolean $selected;
    public final long $textColor;
    public final boolean $enabled;
    public final long $disabledColor;
    public final long $contentColor;
    public final int $elevation;

    /**
     * The textStyle parameter is stored as $padding. The five longs fill $textColor,
     * $backgroundColor, $borderColor, $contentColor and $disabledColor in order, and n, n2 and n3
     * become $$changed, $$default and $elevation.
     */
    public ComposeFieldLambda(Function0 function0, String string, f1.r_2 modifier2, f1.o_2 modifierCompanion, boolean bl, r1.c_2 painter2, String string2, long l, long l2, long l3, long l4, long l5, P1.Y_2 textStyle, boolean bl2, D0.e_2 interactionSource, float f, int n, int n2, int n3) {
        this.$onClick = function0;
        this.$label = string;
        this.$modifier = modifier2;
        this.$shape = modifierCompanion;
        this.$enabled = bl;
        this.$colors = painter2;
        this.$contentDescription = string2;
        this.$textColor = l;
        this.$backgroundColor = l2;
        this.$borderColor = l3;
        this.$contentColor = l4;
        this.$disabledColor = l5;
        this.$padding = textStyle;
        this.$selected = bl2;
        this.$interactionSource = interactionSource;
        this.$alpha = f;
        this.$$changed = n;
        this.$$default = n2;
        this.$elevation = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        T0.k_2 $composer = (T0.k_2) object;
        ((Number) object2).intValue();
        // Only $$changed is ORed with 1; for example, 0 gives K(1).
        int $force = T0.v_2.K(this.$$changed | 1);
        // $$default is passed through K without the OR.
        int $endForce = T0.v_2.K(this.$$default);
        // $elevation goes into the last int slot of ContentField.show unchanged.
        int $endExtra = this.$elevation;
        ContentField.show($onClick, $label, $modifier, $shape, $enabled, $colors, $contentDescription, $textColor, $backgroundColor, $borderColor, $contentColor, $disabledColor, $padding, $selected, $interactionSource, $alpha, $composer, $force, $endForce, $endExtra);
        return Unit.INSTANCE;
    }

}
