/*
 * Closure that captures every argument of AttachmentIcon.show plus two trailing flag ints. invoke
 * casts its first argument to the composer and replays the call with it, so each invocation
 * renders with the values fixed at construction.
 */
package app.ui.nav2;

import app.ui.attachment.AttachmentIcon;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallbackLambda implements Function2 {
    public final long $period;
    public final long $delay;
    public final r1.c_2 $colors;
    public final Function0 $onClick;
    public final int $$default;
    public final Function0 $onStart;
    public final f1.o_2 $shape;
    public final long $duration;
    public final long $startTime;
    public final f1.r_2 $modifier;
    public final int $$changed;
    public final long $endTime;
    public final long $offset;
    public final Function0 $onEnd;
    public final int $maxWidth;
    public final int $minWidth;
    public final String $label;
    public final boolean $enabled;

    /**
     * Parameters arrive in the same order as AttachmentIcon.show takes them. The six longs fill
     * $startTime through $period in order, and the four trailing ints become $minWidth, $maxWidth,
     * $$changed and $$default.
     */
    public ComposeCallbackLambda(r1.c_2 painter2, Function0 function0, String string, f1.r_2 modifier2, f1.o_2 modifierCompanion, boolean bl, long l, long l2, long l3, long l4, long l5, long l6, Function0 function02, Function0 function03, int n, int n2, int n3, int n4) {
        this.$colors = painter2;
        this.$onClick = function0;
        this.$label = string;
        this.$modifier = modifier2;
        this.$shape = modifierCompanion;
        this.$enabled = bl;
        this.$startTime = l;
        this.$endTime = l2;
        this.$duration = l3;
        this.$delay = l4;
        this.$offset = l5;
        this.$period = l6;
        this.$onStart = function02;
        this.$onEnd = function03;
        this.$minWidth = n;
        this.$maxWidth = n2;
        this.$$changed = n3;
        this.$$default = n4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        T0.k_2 $composer = (T0.k_2) object;
        ((Number) object2).intValue();
        // $$changed is ORed with 1 before T0.v_2.K; for example, 6 becomes 7 and 7 stays 7.
        // $$default goes into the last slot without passing through K.
        int $force = T0.v_2.K(this.$$changed | 1);
        int $endForce = this.$$default;
        AttachmentIcon.show($colors, $onClick, $label, $modifier, $shape, $enabled, $startTime, $endTime, $duration, $delay, $offset, $period, $onStart, $onEnd, $minWidth, $maxWidth, $composer, $force, $endForce);
        return Unit.INSTANCE;
    }

}
