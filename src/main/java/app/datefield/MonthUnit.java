/*
 * Singleton DateUnit with span 2 and label R.string.month_label. Equality depends only on type,
 * the hash code is constant and the string form is "Month". With no fields, INSTANCE can be
 * shared.
 */
package app.datefield;

import co.landero.luzia.R;

public final class MonthUnit extends DateUnit {
    public static final MonthUnit INSTANCE = new MonthUnit();

    @Override
    public int getSpan() {
        return 2;
    }

    @Override
    public int getLabelRes() {
        return R.string.month_label;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MonthUnit)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1015276005;
    }

    public String toString() {
        return "Month";
    }
}
