/*
 * Binds one i_2 model and hands it to one of ten static calls chosen by kind, six of them on m,
 * returning the call's result; only the reference is stored.
 */
package app.callbacks;

import com.braze.dispatch.h_2;
import com.braze.managers.m;
import com.braze.managers.z_2;
import com.braze.models.i_2;
import com.braze.storage.f0_2;
import com.braze.storage.t_2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a {@code i_2} model. {@code kind} selects the call that
 * produces the result.
 */
public final class ModelArgDispatcher implements Function0 {
    public final i_2 model;
    public final int kind;

    public ModelArgDispatcher(i_2 model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Kind 9 and all values outside 0 to 8 go to the dispatch package's h_2.
        switch (kind) {
            case 0: return m.b(model);
            case 1: return m.c(model);
            case 2: return m.d(model);
            case 3: return m.e(model);
            case 4: return m.f(model);
            case 5: return m.g(model);
            case 6: return z_2.b(model);
            case 7: return f0_2.c(model);
            case 8: return t_2.b(model);
            default: return h_2.a(model);
        }
    }
}
