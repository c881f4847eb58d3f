/*
 * Defines one Screen, THEME, whose value "theme" goes to the Screen constructor; toString reports
 * it as "Theme".
 */
package rb;

import analytics.Screen;

public final class ThemeSetting extends Screen {
    public static final ThemeSetting THEME = new ThemeSetting("theme");

    /**
     * Any two instances are equal, whatever value each was built with, which keeps equals in line
     * with the constant hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeSetting)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1824988506;
    }

    @Override
    public final String toString() {
        return "Theme";
    }

    public ThemeSetting(String value) {
        super(value);
    }
}
