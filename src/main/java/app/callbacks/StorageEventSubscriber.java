package app.callbacks;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.q_2;
import com.braze.events.internal.t_2;
import com.braze.managers.s0_2;

/**
 * Event subscriber bound to a {@code s0_2}. {@code kind} selects the handler and the
 * event type the received event is cast to.
 */
public final class StorageEventSubscriber implements IEventSubscriber {
    /**
     * Kind decides both the handler and the event type the handler expects.
     */
    public final s0_2 storage;
    public final int kind;

    public StorageEventSubscriber(s0_2 storage, int kind) {
        this.kind = kind;
        this.storage = storage;
    }

    @Override
    public final void trigger(Object event) {
        // Delivering an event of the wrong type for this kind throws ClassCastException at the
        // cast.
        switch (kind) {
            case 0: s0_2.a(storage, (q_2) event); break;
            default: s0_2.a(storage, (t_2) event); break;
        }
    }
}
