/*
 * Closure that replays AttachmentScreens.show with a stored modifier, alpha, int and callback when
 * invoked with a composer.
 */
package app.ui.nav2;

import app.ui.attachment.AttachmentScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperLambda implements Function2 {
    public final Function0 $content;
    public final f1.r_2 $modifier;
    public final float $alpha;
    public final int $$changed;
    public final int $$default;
    public final int $colors;

    /**
     * n is stored as $colors, and n2 and n3 become $$changed and $$default.
     */
    public ComposeWrapperLambda(f1.r_2 modifier2, float f, int n, Function0 function0, int n2, int n3) {
        this.$modifier = modifier2;
        this.$alpha = f;
        this.$colors = n;
        this.$content = function0;
        this.$$changed = n2;
        this.$$default = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        T0.k_2 $composer = (T0.k_2) object;
        ((Number) object2).intValue();
        // $$changed has bit 0 set before K; for example, 2 gives K(3). $$default is passed
        // unchanged.
        int $force = T0.v_2.K(this.$$changed | 1);
        int $endForce = this.$$default;
        AttachmentScreens.show($modifier, $alpha, $colors, $content, $composer, $force, $endForce);
        return Unit.INSTANCE;
    }

}
