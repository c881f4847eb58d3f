package app.callbacks;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.a0_2;
import com.braze.events.internal.b0_2;
import com.braze.events.internal.h_2;
import com.braze.events.internal.o_2;
import com.braze.managers.y_2;

/**
 * Event subscriber bound to a {@code y_2} manager. {@code kind} selects the handler and the
 * event type the received event is cast to.
 */
public final class SessionEventSubscriber implements IEventSubscriber {
    /**
     * Kind fixes both the handler and the event class the handler expects.
     */
    public final y_2 manager;
    public final int kind;

    public SessionEventSubscriber(y_2 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void trigger(Object event) {
        // Kinds 0 to 2 are explicit and every other value takes the default cast. A mismatch
        // between kind and the delivered event throws ClassCastException.
        switch (kind) {
            case 0: y_2.a(manager, (a0_2) event); break;
            case 1: y_2.a(manager, (b0_2) event); break;
            case 2: y_2.a(manager, (o_2) event); break;
            default: y_2.a(manager, (h_2) event); break;
        }
    }
}
