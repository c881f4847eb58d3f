/*
 * Defines school_state as a LegacyMigrator subtype. INSTANCE passes a null map and the int 6
 * unchanged to the superclass constructor. Equality checks only the type, and hashCode is fixed.
 */
package app.profile.wizard;

import java.util.Map;

import app.tasks.LegacyMigrator;

public final class ProfileSchoolState extends LegacyMigrator {
    public static final ProfileSchoolState INSTANCE = new ProfileSchoolState("school_state", null, 6);

    public ProfileSchoolState(String str, Map map, int i) {
        super(str, map, i);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ProfileSchoolState;
    }

    @Override
    public int hashCode() {
        return -353014607;
    }

    @Override
    public String toString() {
        return "ProfileSchoolState";
    }
}
