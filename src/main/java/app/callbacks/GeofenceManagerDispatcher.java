package app.callbacks;

import com.braze.managers.BrazeGeofenceManager;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a {@code BrazeGeofenceManager}. {@code kind} selects the
 * call that produces the result.
 */
public final class GeofenceManagerDispatcher implements Function0 {
    /**
     * The same manager is passed unchanged to every branch.
     */
    public final BrazeGeofenceManager manager;
    public final int kind;

    public GeofenceManagerDispatcher(BrazeGeofenceManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 are explicit. Every other value, including negative values, goes to the
        // default call.
        switch (kind) {
            case 0: return BrazeGeofenceManager.s(manager);
            case 1: return BrazeGeofenceManager.b(manager);
            case 2: return BrazeGeofenceManager.u(manager);
            default: return BrazeGeofenceManager.x(manager);
        }
    }
}
