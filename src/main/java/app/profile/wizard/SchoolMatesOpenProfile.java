/*
 * Defines the analytics event named profile_click, shared through INSTANCE. equals accepts any
 * SchoolMatesOpenProfile whatever name it was built with, and hashCode returns one constant.
 */
package app.profile.wizard;

import events.AnalyticsEvent;

public final class SchoolMatesOpenProfile extends AnalyticsEvent {
    public static final SchoolMatesOpenProfile INSTANCE = new SchoolMatesOpenProfile("profile_click");

    public SchoolMatesOpenProfile(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof SchoolMatesOpenProfile;
    }

    @Override
    public int hashCode() {
        return 2132848322;
    }

    @Override
    public String toString() {
        return "SchoolMatesOpenProfile";
    }
}
