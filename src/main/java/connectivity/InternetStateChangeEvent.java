/*
 * Declares one shared event named internet_state_change, created once with no map and flags 6
 * passed to LegacyMigrator.
 */
package connectivity;

import app.tasks.LegacyMigrator;

import java.util.Map;

public final class InternetStateChangeEvent extends LegacyMigrator {
    public static final InternetStateChangeEvent internetStateChange =
            new InternetStateChangeEvent("internet_state_change", null, 6);

    public InternetStateChangeEvent(String name, Map map, int flags) {
        super(name, map, flags);
    }
}
