/*
 * Singleton composable function that draws the back icon over a shaped background taken from the
 * theme's back-button colors, with no tint applied.
 */
package app.screen.session;

import app.dimens.Dimens;
import app.metrics.ColorSet;
import app.metrics.ThemeLocals;

import Q0.M0_2;

import T0.k_2;
import T0.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeIconContent implements Function2 {

    public static final ComposeIconContent instance = new ComposeIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        o_2 composerImpl;
        // This is the same flag test as elsewhere: when the low bits equal 2 and B() is true, R is
        // called and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (o_2) composer).B()) {
            composerImpl.R();
        } else {
            f1.r_2 modifier = Ti.b_2.i(f1.o_2.a, D0.f_2.a);
            ColorSet colors = (ColorSet) ThemeLocals.current(composer).components.backButton;
            kk.a_2 shape = m1.m.a;
            // The modifier is built in order: the base modifier, then the back-button background
            // in shape m1.m.a, then Dimens.iconSpacing.
            f1.r_2 padded = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.a_2.b(modifier, colors.background, shape), Dimens.iconSpacing.value);
            // R.drawable.ic_back
            M0_2.a(he.e_2.f0(2131231048, composer, 0), null, padded, m1.q_2.d, composer, 3120, 0);
        }
        return Unit.INSTANCE;
    }
}
