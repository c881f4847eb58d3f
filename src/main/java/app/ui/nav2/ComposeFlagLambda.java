/*
 * Closure that replays ReferralUiHelpers.LoadingIndicator with a stored modifier, int and boolean
 * when invoked with a composer.
 */
package app.ui.nav2;

import app.referral.ui.ReferralUiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeFlagLambda implements Function2 {
    public final int $$default;
    public final boolean $checked;
    public final f1.r_2 $modifier;
    public final int $$changed;
    public final int $indeterminate;

    public ComposeFlagLambda(f1.r_2 modifier2, int n, boolean bl, int n2, int n3) {
        this.$modifier = modifier2;
        this.$indeterminate = n;
        this.$checked = bl;
        this.$$changed = n2;
        this.$$default = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        T0.k_2 $composer = (T0.k_2) object;
        ((Number) object2).intValue();
        // The force argument is K of $$changed with bit 0 set, for example 4 becomes K(5).
        // $$default is passed unchanged as the last argument.
        int $force = T0.v_2.K(this.$$changed | 1);
        ReferralUiHelpers.LoadingIndicator($modifier, $indeterminate, $checked, $composer, $force, this.$$default);
        return Unit.INSTANCE;
    }

}
