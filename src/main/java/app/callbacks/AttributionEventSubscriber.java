package app.callbacks;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.d_2;
import com.braze.events.internal.j_2;
import com.braze.events.internal.k_2;
import com.braze.events.internal.q_2;
import com.braze.events.internal.r_2;
import com.braze.managers.a0_2;

/**
 * Event subscriber bound to a {@code a0_2} manager. {@code kind} selects the handler and the
 * event type the received event is cast to.
 */
public final class AttributionEventSubscriber implements IEventSubscriber {
    /**
     * Kind selects both the handler and the event class the received event is cast to.
     */
    public final a0_2 attribution;
    public final int kind;

    public AttributionEventSubscriber(a0_2 attribution, int kind) {
        this.kind = kind;
        this.attribution = attribution;
    }

    @Override
    public final void trigger(Object event) {
        // Kinds 0 to 3 are explicit, and every other value takes the default cast. If the
        // delivered event does not match the cast for this kind, ClassCastException is thrown
        // before the handler runs.
        switch (kind) {
            case 0: a0_2.a(attribution, (r_2) event); break;
            case 1: a0_2.a(attribution, (q_2) event); break;
            case 2: a0_2.a(attribution, (k_2) event); break;
            case 3: a0_2.a(attribution, (j_2) event); break;
            default: a0_2.a(attribution, (d_2) event); break;
        }
    }
}
