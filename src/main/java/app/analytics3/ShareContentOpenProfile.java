/*
 * Analytics event named "profile_click" and exposed as INSTANCE. equals checks only the type, so
 * instances built with other names still compare equal and hash alike.
 */
package app.analytics3;

import events.AnalyticsEvent;

public final class ShareContentOpenProfile extends AnalyticsEvent {

    public static final ShareContentOpenProfile INSTANCE = new ShareContentOpenProfile("profile_click");

    public ShareContentOpenProfile(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShareContentOpenProfile;
    }

    @Override
    public final int hashCode() {
        return -921910728;
    }

    @Override
    public final String toString() {
        return "ShareContentOpenProfile";
    }
}
