/*
 * Singleton DateUnit with span 4, twice that of the day and month units, and label
 * R.string.selector_view_year. Equality depends only on type, the hash code is constant and the
 * string form is "Year".
 */
package app.datefield;

import co.landero.luzia.R;

public final class YearUnit extends DateUnit {
    public static final YearUnit INSTANCE = new YearUnit();

    @Override
    public int getSpan() {
        return 4;
    }

    @Override
    public int getLabelRes() {
        return R.string.selector_view_year;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YearUnit)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -863687358;
    }

    public String toString() {
        return "Year";
    }
}
