package app.compose;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shared composable body; all three kinds currently render the same icon.
 */
public final class ComposableLambda implements Function2 {
    public final int kind;
    public static final ComposableLambda ZERO = new ComposableLambda(0);
    public static final ComposableLambda ONE = new ComposableLambda(1);
    public static final ComposableLambda TWO = new ComposableLambda(2);

    public ComposableLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Kind picks the branch, but every branch runs identical code.
        switch (kind) {
            case 0:
                T0.k_2 c = (T0.k_2) p1;
                T0.o_2 impl;
                // Low two bits equal to 2 mean nothing changed; when the composer also allows it,
                // rendering is skipped.
                if ((((Number) p2).intValue() & 3) == 2 && (impl = (T0.o_2) c).B()) {
                    impl.R();
                } else {
                    // Draws the resource icon tinted with the current theme palette.
                    Q0.M0_2.a(he.e_2.f0(2131231048, c, 0), null, null, ThemeLocals.current(c).palette.tint, c, 48, 4);
                }
                return Unit.INSTANCE;
            case 1:
                T0.k_2 c1 = (T0.k_2) p1;
                T0.o_2 impl1;
                if ((((Number) p2).intValue() & 3) == 2 && (impl1 = (T0.o_2) c1).B()) {
                    impl1.R();
                } else {
                    Q0.M0_2.a(he.e_2.f0(2131231048, c1, 0), null, null, ThemeLocals.current(c1).palette.tint, c1, 48, 4);
                }
                return Unit.INSTANCE;
            default:
                T0.k_2 c2 = (T0.k_2) p1;
                T0.o_2 impl2;
                if ((((Number) p2).intValue() & 3) == 2 && (impl2 = (T0.o_2) c2).B()) {
                    impl2.R();
                } else {
                    Q0.M0_2.a(he.e_2.f0(2131231048, c2, 0), null, null, ThemeLocals.current(c2).palette.tint, c2, 48, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
