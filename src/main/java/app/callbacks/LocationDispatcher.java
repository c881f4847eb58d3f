package app.callbacks;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.k_2;
import com.braze.models.IBrazeLocation;
import com.braze.models.outgoing.event.a_2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to an {@code IBrazeLocation}. {@code kind} selects the call
 * that produces the result.
 */
public final class LocationDispatcher implements Function0 {
    /**
     * The location is passed unchanged to the selected call.
     */
    public final IBrazeLocation location;
    public final int kind;

    public LocationDispatcher(IBrazeLocation location, int kind) {
        this.kind = kind;
        this.location = location;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 are explicit. Every other value goes to the default call.
        switch (kind) {
            case 0: return BrazeGeofenceManager.I(location);
            case 1: return k_2.b(location);
            default: return a_2.b(location);
        }
    }
}
