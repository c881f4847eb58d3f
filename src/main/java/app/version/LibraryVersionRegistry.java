/*
 * Builds a space-separated name/version description from the set given at construction. describe()
 * appends the entries currently held in the store's versions set. That set is read under its own
 * lock and copied before formatting.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionRegistry {
    public final String description;
    public final YearKey store;

    public LibraryVersionRegistry(Set set, YearKey store) {
        this.description = formatVersions(set);
        this.store = store;
    }

    /**
     * Example: entries a/1 and b/2 give "a/1 b/2". A space is added only when another entry
     * follows, so there is no trailing space. An empty set gives "", a null libraryName prints as
     * "null", and the order is the set's iteration order.
     */
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        YearKey store = this.store;
        Set unmodifiableSet;
        synchronized ((HashSet) store.versions) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) store.versions);
        }
        String str = this.description;
        // With an empty store, only the fixed description is returned, with no trailing space.
        if (unmodifiableSet.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(' ');
        Set currentVersions;
        synchronized ((HashSet) store.versions) {
            // The copy is taken under the lock, so formatVersions iterates over a snapshot rather
            // than the live set.
            currentVersions = Collections.unmodifiableSet(new HashSet((HashSet) store.versions));
        }
        sb.append(formatVersions(currentVersions));
        return sb.toString();
    }
}
