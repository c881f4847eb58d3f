/*
 * Supplies one shared analytics event named "group_settings_option_click" via the AnalyticsEvent
 * constructor; toString returns a class-style label instead.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class GroupSettingsOptionClickAction extends AnalyticsEvent {
    public static final GroupSettingsOptionClickAction groupSettingsOptionClick = new GroupSettingsOptionClickAction("group_settings_option_click");

    @Override // java.lang.Object
    public String toString() {
        return "GroupSettingsOptionClick";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1688658541;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type only: every instance of this final class equals every other and
        // hashes to the same constant, while null yields false.
        return (obj instanceof GroupSettingsOptionClickAction);
    }

    public GroupSettingsOptionClickAction(String name) {
        super(name);
    }
}
