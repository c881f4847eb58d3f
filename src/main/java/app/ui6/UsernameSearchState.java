/*
 * Singleton marker named "username_search_state", built with a null map and the int 6 passed to
 * its LegacyMigrator parent; equality is by class alone and the hash is a fixed constant.
 */
package app.ui6;

import java.util.Map;

import app.tasks.LegacyMigrator;

public final class UsernameSearchState extends LegacyMigrator {
    public static final UsernameSearchState STATE = new UsernameSearchState("username_search_state", (Map) null, 6);

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsernameSearchState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 488123503;
    }

    public final String toString() {
        return "UsernameSearchState";
    }

    public UsernameSearchState(String str, Map map, int i) {
        super(str, map, i);
    }
}
