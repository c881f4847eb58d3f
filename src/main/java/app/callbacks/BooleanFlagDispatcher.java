package app.callbacks;

import com.braze.Braze;
import com.braze.managers.BrazeGeofenceManager;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a {@code boolean}. {@code kind} selects the call that
 * produces the result.
 */
public final class BooleanFlagDispatcher implements Function0 {
    /**
     * The flag is fixed once at construction.
     */
    public final boolean flag;
    public final int kind;

    public BooleanFlagDispatcher(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is explicit. Every nonzero value, including negative values, goes to the
        // default call.
        switch (kind) {
            case 0: return BrazeGeofenceManager.e(flag);
            default: return Braze.X0(flag);
        }
    }
}
