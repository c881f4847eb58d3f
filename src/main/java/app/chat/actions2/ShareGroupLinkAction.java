/*
 * Supplies one shared analytics event named "share_group_link" via the AnalyticsEvent constructor.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class ShareGroupLinkAction extends AnalyticsEvent {
    public static final ShareGroupLinkAction shareGroupLink = new ShareGroupLinkAction("share_group_link");

    @Override // java.lang.Object
    public String toString() {
        return "ShareGroupLink";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1679252764;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every instance equals every other regardless of name, keeping the constant hash
        // consistent; null and other types give false.
        return (obj instanceof ShareGroupLinkAction);
    }

    public ShareGroupLinkAction(String name) {
        super(name);
    }
}
