/*
 * Binds one long and passes it to one of eleven static calls chosen by kind when invoke runs,
 * returning that call's result.
 */
package app.callbacks;

import com.braze.managers.a0_2;
import com.braze.managers.h_2;
import com.braze.managers.i_2;
import com.braze.managers.m;
import com.braze.managers.n_2;
import com.braze.managers.r_2;
import com.braze.models.outgoing.event.a_2;
import com.braze.triggers.managers.d_2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a {@code long}. {@code kind} selects the call that
 * produces the result.
 */
public final class LongArgDispatcher implements Function0 {
    public final long value;
    public final int kind;

    public LongArgDispatcher(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kind 10 and any value outside 0 to 9 go to the dispatch package's f_2.
        switch (kind) {
            case 0: return a0_2.a(value);
            case 1: return h_2.a(value);
            case 2: return i_2.c(value);
            case 3: return i_2.a(value);
            case 4: return m.b(value);
            case 5: return n_2.a(value);
            case 6: return r_2.a(value);
            case 7: return a_2.b(value);
            case 8: return d_2.a(value);
            // Two classes named f_2 are needed, from triggers.managers and from dispatch, so both
            // are written fully qualified, as Java allows only one imported type per simple name.
            case 9: return com.braze.triggers.managers.f_2.a(value);
            default: return com.braze.dispatch.f_2.c(value);
        }
    }
}
