/*
 * Supplies one shared analytics event named "dm_request_accept" via the AnalyticsEvent
 * constructor.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class DmRequestAcceptAction extends AnalyticsEvent {
    public static final DmRequestAcceptAction dmRequestAccept = new DmRequestAcceptAction("dm_request_accept");

    @Override // java.lang.Object
    public String toString() {
        return "DmRequestAccept";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1522023308;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality by type only keeps equals in line with the constant hash; null and other event
        // classes return false.
        return (obj instanceof DmRequestAcceptAction);
    }

    public DmRequestAcceptAction(String name) {
        super(name);
    }
}
