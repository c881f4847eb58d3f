/*
 * Supplies one shared analytics event named "dm_request_deny" via the AnalyticsEvent constructor.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class DmRequestDenyAction extends AnalyticsEvent {
    public static final DmRequestDenyAction dmRequestDeny = new DmRequestDenyAction("dm_request_deny");

    @Override // java.lang.Object
    public String toString() {
        return "DmRequestDeny";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1602792048;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every instance equals every other regardless of name, consistent with the fixed hash;
        // anything else, including null, yields false.
        return (obj instanceof DmRequestDenyAction);
    }

    public DmRequestDenyAction(String name) {
        super(name);
    }
}
