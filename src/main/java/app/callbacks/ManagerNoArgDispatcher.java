/*
 * Selects, by kind alone, one of thirty no-argument calls and returns its result when invoke runs;
 * with nothing bound, two instances with the same kind behave the same. Calls are grouped by
 * target class, r_2 first and Banner last.
 */
package app.callbacks;

import app.chat.ui2.ChatUiHolder;
import com.braze.managers.r_2;
import com.braze.managers.s0_2;
import com.braze.managers.s_2;
import com.braze.managers.t0_2;
import com.braze.managers.t_2;
import com.braze.managers.v_2;
import com.braze.managers.y_2;
import com.braze.managers.z_2;
import com.braze.models.Banner;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback without bound values. {@code kind} selects the call that
 * produces the result.
 */
public final class ManagerNoArgDispatcher implements Function0 {
    public final int kind;

    public ManagerNoArgDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 are listed; 29 and any other value, negatives included, return Banner.b().
        switch (kind) {
            case 0: return r_2.m();
            case 1: return r_2.j();
            case 2: return r_2.b();
            case 3: return r_2.c();
            case 4: return r_2.e();
            case 5: return s_2.a();
            case 6: return s0_2.h();
            case 7: return s0_2.b();
            case 8: return s0_2.d();
            case 9: return s0_2.e();
            case 10: return s0_2.f();
            case 11: return s0_2.j();
            case 12: return t_2.g();
            case 13: return t_2.a();
            case 14: return t_2.i();
            case 15: return t0_2.a();
            case 16: return t0_2.b();
            case 17: return t0_2.c();
            case 18: return t0_2.d();
            case 19: return t0_2.e();
            case 20: return t0_2.f();
            case 21: return v_2.a();
            case 22: return y_2.b();
            case 23: return y_2.e();
            case 24: return y_2.c();
            case 25: return y_2.d();
            case 26: return z_2.a();
            case 27: return z_2.b();
            // Reads ChatUiHolder.instance at invoke time rather than at construction, so the
            // result reflects whatever that holder contains when the callback runs.
            case 28: return ChatUiHolder.instance.get();
            default: return Banner.b();
        }
    }
}
