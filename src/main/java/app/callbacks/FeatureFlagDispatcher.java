package app.callbacks;

import com.braze.managers.a0_2;
import com.braze.models.FeatureFlag;
import com.braze.models.outgoing.event.a_2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a {@code FeatureFlag}. {@code kind} selects the call that
 * produces the result.
 */
public final class FeatureFlagDispatcher implements Function0 {
    /**
     * The same feature flag object is handed to whichever call the kind selects.
     */
    public final FeatureFlag flag;
    public final int kind;

    public FeatureFlagDispatcher(FeatureFlag flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 are explicit. Every other value, including negative values, goes to the
        // default call.
        switch (kind) {
            case 0: return a0_2.a(flag);
            case 1: return a0_2.b(flag);
            default: return a_2.b(flag);
        }
    }
}
