/*
 * Defines one Screen, SETTINGS, whose value "settings" goes to the Screen constructor; toString
 * reports it as "Settings".
 */
package rb;

import analytics.Screen;

public final class SettingsSection extends Screen {
    public static final SettingsSection SETTINGS = new SettingsSection("settings");

    /**
     * Any two instances are equal, whatever value each was built with, which keeps equals in line
     * with the constant hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsSection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2084193830;
    }

    @Override
    public final String toString() {
        return "Settings";
    }

    public SettingsSection(String value) {
        super(value);
    }
}
