/*
 * Binds three longs and forwards them unchanged, in the order first, second, third, to one of two
 * static calls; kind 0 picks n_2 and every other value picks c_2.
 */
package app.callbacks;

import com.braze.managers.n_2;
import com.braze.triggers.managers.c_2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to three longs. {@code kind} selects the call that
 * produces the result.
 */
public final class LongTripleDispatcher implements Function0 {
    /**
     * All fields are final, so the bound values cannot change after construction.
     */
    public final long first;
    public final long second;
    public final long third;
    public final int kind;

    public LongTripleDispatcher(long first, long second, long third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return n_2.a(first, second, third);
            default: return c_2.a(first, second, third);
        }
    }
}
