package app.pinned;

import Q0.M0_2;

import T0.k_2;
import T0.o_2;

import he.e_2;

import app.analytics4.KClassUtils;
import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless composable lambda that draws an icon with a text label tinted from the theme colors.
 */
public final class SettingsScreen implements Function2 {
    public static final SettingsScreen INSTANCE = new SettingsScreen();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        // Low bits equal to 2 mean no parameter changed; if the composer can skip, the body is
        // skipped.
        if ((((Number) obj2).intValue() & 3) == 2) {
            o_2 composerImpl = (o_2) composer;
            if (composerImpl.B()) {
                composerImpl.R();
                return Unit.INSTANCE;
            }
        }
        // The trailing 0 and 4 are the changed flags and the default mask for M0_2.a.
        M0_2.a(e_2.f0(2131231251, composer, 0), KClassUtils.getString(composer, 2132018574), null, ThemeLocals.readNavigator(composer).colors.tint, composer, 0, 4);
        return Unit.INSTANCE;
    }
}
