/*
 * Supplies one shared Screen named "share_list"; it extends Screen, not AnalyticsEvent, so it fits
 * wherever a Screen is expected.
 */
package app.chat.actions2;

import analytics.Screen;

public final class ShareListAction extends Screen {
    public static final ShareListAction shareList = new ShareListAction("share_list");

    @Override // java.lang.Object
    public String toString() {
        return "ShareList";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1132830907;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality by class alone matches the constant hash.
        return (obj instanceof ShareListAction);
    }

    public ShareListAction(String screenName) {
        super(screenName);
    }
}
