/*
 * Screen named "share_content" and shared as INSTANCE. Any two instances are equal whatever their
 * names, consistent with the fixed hash code.
 */
package app.analytics3;

import analytics.Screen;

public final class ShareContentScreen extends Screen {

    public static final ShareContentScreen INSTANCE = new ShareContentScreen("share_content");

    public ShareContentScreen(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShareContentScreen;
    }

    @Override
    public final int hashCode() {
        return -753372525;
    }

    @Override
    public final String toString() {
        return "ShareContentScreen";
    }
}
