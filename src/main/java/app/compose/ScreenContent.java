/*
 * Composable adapter that stores a modifier and a padding value. On invoke it passes them to
 * AttachmentPanelUtils.screenContent, with the composer from its first argument and changed flags
 * built from the constant 7, and returns Unit.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final float padding;
    public final f1.r_2 modifier;

    public ScreenContent(f1.r_2 modifier, float padding, int changed) {
        this.modifier = modifier;
        this.padding = padding;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        T0.k_2 composer = (T0.k_2) p1;
        int changed = T0.v_2.K(7);
        AttachmentPanelUtils.screenContent(modifier, padding, composer, changed);
        return Unit.INSTANCE;
    }
}
