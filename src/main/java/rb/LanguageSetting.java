/*
 * Defines one Screen, LANGUAGE, whose value "language" goes to the Screen constructor; toString
 * reports it as "Language".
 */
package rb;

import analytics.Screen;

public final class LanguageSetting extends Screen {
    public static final LanguageSetting LANGUAGE = new LanguageSetting("language");

    /**
     * Any two instances are equal, whatever value each was built with, which keeps equals in line
     * with the constant hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageSetting)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -964027045;
    }

    @Override
    public final String toString() {
        return "Language";
    }

    public LanguageSetting(String value) {
        super(value);
    }
}
