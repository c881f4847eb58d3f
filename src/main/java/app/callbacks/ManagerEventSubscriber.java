package app.callbacks;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.s_2;
import com.braze.events.internal.u_2;
import com.braze.events.internal.v_2;
import com.braze.managers.m;

/**
 * Event subscriber bound to a {@code m} manager. {@code kind} selects the handler and the
 * event type the received event is cast to.
 */
public final class ManagerEventSubscriber implements IEventSubscriber {
    /**
     * Kind fixes both the handler and the event type the handler expects.
     */
    public final m manager;
    public final int kind;

    public ManagerEventSubscriber(m manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void trigger(Object event) {
        // The cast must match the event actually delivered. A mismatched kind throws
        // ClassCastException here, before the handler runs.
        switch (kind) {
            case 0: m.a(manager, (s_2) event); break;
            case 1: m.a(manager, (u_2) event); break;
            default: m.a(manager, (v_2) event); break;
        }
    }
}
