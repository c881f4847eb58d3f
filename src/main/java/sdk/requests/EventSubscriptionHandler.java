/*
 * An event subscriber that passes each triggered event to a static g_2.a overload, together with
 * its owner. kind fixes which event type the object gets cast to.
 */
package sdk.requests;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.o_2;

public final class EventSubscriptionHandler implements IEventSubscriber {
    public final int kind;
    public final com.braze.requests.framework.g_2 this$0;

    public EventSubscriptionHandler(com.braze.requests.framework.g_2 owner, int kind) {
        this.kind = kind;
        this.this$0 = owner;
    }

    @Override // com.braze.events.IEventSubscriber
    public final void trigger(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects an o_2 event. Any other type throws ClassCastException.
                com.braze.requests.framework.g_2.a(this.this$0, (o_2) obj);
                return;
            default:
                // Every nonzero kind expects a dispatchmanager c_2 event and uses the other
                // overload.
                com.braze.requests.framework.g_2.a(this.this$0, (com.braze.events.internal.dispatchmanager.c_2) obj);
                return;
        }
    }
}
