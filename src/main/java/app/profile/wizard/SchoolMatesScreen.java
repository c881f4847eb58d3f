/*
 * Defines the profile_school_mates Screen, shared through INSTANCE. Equality checks only the type,
 * and hashCode is constant. toString returns SchoolMates instead of the class name.
 */
package app.profile.wizard;

import analytics.Screen;

public final class SchoolMatesScreen extends Screen {
    public static final SchoolMatesScreen INSTANCE = new SchoolMatesScreen("profile_school_mates");

    public SchoolMatesScreen(String str) {
        super(str);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof SchoolMatesScreen;
    }

    @Override
    public int hashCode() {
        return 853744893;
    }

    @Override
    public String toString() {
        return "SchoolMates";
    }
}
