/*
 * Reads one value through the first argument, cast to T0.o_2, with kind choosing the branch. Kind
 * 0 returns the value read under Delay.LOCAL_TEXT_STYLE, and any other kind returns a new m1.q_2
 * built from Delay.LOCAL_SIZE. The two shared instances cover kinds 0 and 1.
 */
package app.compose2;

import kotlin.jvm.functions.Function2;

public final class LocalReader implements Function2 {
    public static final LocalReader TEXT_STYLE_READER = new LocalReader(0);
    public static final LocalReader SIZE_READER = new LocalReader(1);
    public final int kind;

    public LocalReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                T0.k_2 composer = (T0.k_2) obj;
                ((Number) obj2).intValue();
                T0.o_2 composerImpl = (T0.o_2) composer;
                // The read through k sits between X with a fixed number and p(false), and the
                // other branch uses the same bracketing.
                composerImpl.X(-333154667);
                P1.Y_2 textStyle = (P1.Y_2) composerImpl.k(Delay.LOCAL_TEXT_STYLE);
                composerImpl.p(false);
                return textStyle;
            default:
                T0.k_2 composer2 = (T0.k_2) obj;
                ((Number) obj2).intValue();
                T0.o_2 composerImpl2 = (T0.o_2) composer2;
                composerImpl2.X(1457540156);
                m1.q_2 dpValue = (m1.q_2) composerImpl2.k(Delay.LOCAL_SIZE);
                composerImpl2.p(false);
                // Returns a new m1.q_2 built from the read value's field a rather than the read
                // object itself.
                return new m1.q_2(dpValue.a);
        }
    }
}
