/*
 * Supplies one shared analytics event named "group_settings_open" through the AnalyticsEvent
 * constructor.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class GroupSettingsOpenAction extends AnalyticsEvent {
    public static final GroupSettingsOpenAction groupSettingsOpen = new GroupSettingsOpenAction("group_settings_open");

    @Override // java.lang.Object
    public String toString() {
        return "GroupSettingsOpen";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1141782838;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends on class alone, so a differently named instance still matches the
        // shared one and shares its constant hash.
        return (obj instanceof GroupSettingsOpenAction);
    }

    public GroupSettingsOpenAction(String name) {
        super(name);
    }
}
