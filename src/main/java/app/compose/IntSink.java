/*
 * Int callback that takes the low 32 bits of the argument's field a and passes them to target.j.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntSink implements Function1 {
    public final int kind;
    public final T0.h0_2 target;

    public IntSink(T0.h0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Only the low word survives: a = 0x1_00000007 gives 7, and 0x80000000 becomes
                // -2147483648 because bit 31 turns into the sign.
                target.j((int) (((c2.l) p1).a & 0xffffffffL));
                return Unit.INSTANCE;
            default:
                target.j((int) (((c2.l) p1).a & 0xffffffffL));
                return Unit.INSTANCE;
        }
    }
}
