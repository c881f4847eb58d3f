package app.ui.nav2;

import app.referral.ui.ReferralUiHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for ReferralUiHelpers.LoadingIndicator, which keeps the call's arguments so it can
 * be run again.
 */
public final class ComposeFlagLambda implements Function2 {
    public final int $$default;
    public final boolean $checked;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;
    public final int $indeterminate;

    public ComposeFlagLambda(androidx.compose.ui.Modifier modifier2, int n, boolean bl, int n2, int n3) {
        this.$modifier = modifier2;
        this.$indeterminate = n;
        this.$checked = bl;
        this.$$changed = n2;
        this.$$default = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) object;
        ((Number) object2).intValue();
        // Bit 0 set on the captured flags forces the rerun.
        int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ReferralUiHelpersKt.LoadingIndicator($modifier, $indeterminate, $checked, $composer, $force, this.$$default);
        return Unit.INSTANCE;
    }

}
