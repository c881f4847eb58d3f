package app.callbacks;

import com.braze.managers.r_2;
import com.braze.models.l;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a single {@link l} model. {@code kind} selects the call
 * that produces the result.
 */
public final class LocationModelDispatcher implements Function0 {
    /**
     * The model is passed unchanged to the selected call.
     */
    public final l model;
    public final int kind;

    public LocationModelDispatcher(l model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 are explicit. Every other value, including negative values, reaches the
        // default call.
        switch (kind) {
            case 0: return r_2.e(model);
            case 1: return r_2.c(model);
            case 2: return r_2.d(model);
            case 3: return r_2.b(model);
            default: return r_2.a(model);
        }
    }
}
