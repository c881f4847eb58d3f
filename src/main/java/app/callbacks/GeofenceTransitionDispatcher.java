package app.callbacks;

import com.braze.enums.GeofenceTransitionType;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.i_2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a geofence id and transition type. {@code kind} selects
 * the call that produces the result.
 */
public final class GeofenceTransitionDispatcher implements Function0 {
    /**
     * The id and the transition type are always passed together, in that order.
     */
    public final String id;
    public final GeofenceTransitionType transitionType;
    public final int kind;

    public GeofenceTransitionDispatcher(String id, GeofenceTransitionType transitionType, int kind) {
        this.kind = kind;
        this.id = id;
        this.transitionType = transitionType;
    }

    @Override
    public final Object invoke() {
        // Both branches receive the same pair. Kind 0 selects the first call, and every other
        // value selects the default.
        switch (kind) {
            case 0:
                GeofenceTransitionType transitionType = this.transitionType;
                return BrazeGeofenceManager.H(id, transitionType);
            default: return i_2.a(id, this.transitionType);
        }
    }
}
