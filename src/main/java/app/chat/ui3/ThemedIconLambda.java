/*
 * Composable lambda with two variants chosen by index, each loading one fixed drawable through
 * Encoder.painterResource and passing it to Q0.M0_2.a together with a value read from
 * ThemeLocals.readNavigator for the current composer. Both variants first check the change flags
 * and skip the work under the same condition. Index 0 reads the navigator's first.second; any
 * other index reads second.third.
 */
package app.chat.ui3;

import common.Encoder;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedIconLambda implements Function2 {
    /**
     * The two shared instances wrapped by IconComposables; the index fixes which branch invoke
     * runs.
     */
    public static final ThemedIconLambda FIRST_INSTANCE = new ThemedIconLambda(0);
    public static final ThemedIconLambda SECOND_INSTANCE = new ThemedIconLambda(1);
    public final int index;

    public ThemedIconLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                T0.k_2 composer = (T0.k_2) obj;
                T0.o_2 composerImpl;
                // skip when nothing changed and the composer is skipping
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (T0.o_2) composer).B()) {
                    composerImpl.R();
                } else {
                    Q0.M0_2.a(Encoder.painterResource(2131231021, composer, 0), null, null, ThemeLocals.readNavigator(composer).first.second, composer, 48, 4);
                }
                return Unit.INSTANCE;
            default:
                T0.k_2 composer2 = (T0.k_2) obj;
                T0.o_2 composerImpl2;
                // The default branch repeats the skip rule of case 0, so every index other than 0
                // takes this path.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (T0.o_2) composer2).B()) {
                    composerImpl2.R();
                } else {
                    Q0.M0_2.a(Encoder.painterResource(2131231059, composer2, 0), null, null, ThemeLocals.readNavigator(composer2).second.third, composer2, 48, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
