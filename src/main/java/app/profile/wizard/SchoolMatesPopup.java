/*
 * Defines the profile_school_mates_popup Screen as the singleton INSTANCE. Every SchoolMatesPopup
 * equals every other one by type alone and returns the same fixed hash.
 */
package app.profile.wizard;

import analytics.Screen;

public final class SchoolMatesPopup extends Screen {
    public static final SchoolMatesPopup INSTANCE = new SchoolMatesPopup("profile_school_mates_popup");

    public SchoolMatesPopup(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof SchoolMatesPopup;
    }

    @Override
    public int hashCode() {
        return -1627129425;
    }

    @Override
    public String toString() {
        return "SchoolMatesPopup";
    }
}
