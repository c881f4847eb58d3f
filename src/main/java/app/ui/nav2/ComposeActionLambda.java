package app.ui.nav2;

import C1.m0_2;
import app.ui.label.ActionLabel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for ActionLabel.show: holds the arguments of one call so the composer can run it
 * again with the same values when the group is recomposed.
 */
public final class ComposeActionLambda implements Function2 {
    public final m0_2 $textStyle;
    public final int $$changed;
    public final String $text;
    public final r1.c_2 $colors;
    public final float $spacing;
    public final androidx.compose.ui.Modifier $modifier;

    public ComposeActionLambda(androidx.compose.ui.Modifier modifier2, float spacing, r1.c_2 painter2, String string, m0_2 textStyle, int n, int n2) {
        this.$modifier = modifier2;
        this.$spacing = spacing;
        this.$colors = painter2;
        this.$text = string;
        this.$textStyle = textStyle;
        this.$$changed = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) object;
        ((Number) object2).intValue();
        // The forced flag word is fixed at 3073, not built from the captured $$changed, which goes
        // to ActionLabel.show in the next slot.
        int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        ActionLabel.show($modifier, $spacing, $colors, $text, $textStyle, $composer, $force, $$changed);
        return Unit.INSTANCE;
    }

}
