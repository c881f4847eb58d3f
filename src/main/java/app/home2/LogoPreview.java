package app.home2;

import Q0.M0_2;
import app.analytics4.KClassUtils;
import app.metrics.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogoPreview implements Function2 {
    public static final LogoPreview INSTANCE = new LogoPreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T0.o_2 composerImpl;
        T0.k_2 composer = (T0.k_2) obj;
        // Low bits equal to 2 with B() true skip the group instead of drawing the logo.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (T0.o_2) composer).B()) {
            composerImpl.R();
        } else {
            // Unlike PreviewIconContent, this passes a content description from string 2132017302
            // and 0 for the changed flags.
            M0_2.a(he.e_2.f0(2131231048, composer, 0), KClassUtils.stringResource(composer, 2132017302), null, ThemeLocals.readNavigator(composer).brand.logoTint, composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
