/*
 * Maps a kind number to one of thirty no-argument static calls and returns that call's result each
 * time invoke runs; nothing is bound or cached. Kinds 0 to 22 all target m in an order that does
 * not follow m's method names, so a kind cannot be derived from a method letter.
 */
package app.callbacks;

import com.braze.managers.m;
import com.braze.managers.n0_2;
import com.braze.managers.n_2;
import com.braze.managers.o_2;
import com.braze.managers.p_2;
import com.braze.managers.q_2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback without bound values. {@code kind} selects the call that
 * produces the result.
 */
public final class NoArgDispatcher implements Function0 {
    public final int kind;

    public NoArgDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 23 to 28 reach n_2, n0_2, o_2 and p_2; 29 and any other value fall through to
        // q_2.a().
        switch (kind) {
            // Example: kind 4 calls m.B() and kind 10 calls m.b(), two different methods whose
            // names differ only in case.
            case 0: return m.r();
            case 1: return m.n();
            case 2: return m.u();
            case 3: return m.h();
            case 4: return m.B();
            case 5: return m.s();
            case 6: return m.t();
            case 7: return m.v();
            case 8: return m.D();
            case 9: return m.e();
            case 10: return m.b();
            case 11: return m.y();
            case 12: return m.c();
            case 13: return m.x();
            case 14: return m.i();
            case 15: return m.j();
            case 16: return m.E();
            case 17: return m.a();
            case 18: return m.p();
            case 19: return m.q();
            case 20: return m.k();
            case 21: return m.l();
            case 22: return m.m();
            case 23: return n_2.c();
            case 24: return n_2.d();
            case 25: return n0_2.a();
            case 26: return n0_2.b();
            case 27: return o_2.a();
            case 28: return p_2.a();
            default: return q_2.a();
        }
    }
}
