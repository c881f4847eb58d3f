/*
 * Composable callback that draws one drawable resource tinted with the theme's iconTint color,
 * unless the skip check below lets it draw nothing.
 */
package app.chat.actions;

import Q0.M0_2;
import T0.k_2;
import T0.o_2;
import app.metrics.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewIconContent implements Function2 {
    public static final PreviewIconContent INSTANCE = new PreviewIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composerImpl;
        k_2 composer = (k_2) obj;
        // When the low two bits of the second argument equal 2 and B() returns true on the
        // composer, only R() runs and no icon is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (o_2) composer).B()) {
            composerImpl.R();
        } else {
            M0_2.a(he.e_2.f0(2131231048, composer, 0), null, null, ThemeLocals.readNavigator(composer).colors.iconTint, composer, 48, 4);
        }
        return Unit.INSTANCE;
    }
}
