package app.callbacks;

import com.braze.events.internal.o_2;
import com.braze.managers.y_2;
import com.braze.requests.framework.g_2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback bound to a {@code o_2} event. {@code kind} selects the call that
 * produces the result.
 */
public final class EventArgDispatcher implements Function0 {
    /**
     * The event object is stored as given and passed to the selected call.
     */
    public final o_2 event;
    public final int kind;

    public EventArgDispatcher(o_2 event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is explicit. Every other value goes to the default call.
        switch (kind) {
            case 0: return y_2.a(event);
            default: return g_2.a(event);
        }
    }
}
