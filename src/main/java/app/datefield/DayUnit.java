/*
 * Singleton DateUnit with span 2 and label R.string.day_label. Equality depends only on type, the
 * hash code is fixed and the string form is "Day". It holds no state, so INSTANCE can be shared
 * freely.
 */
package app.datefield;

import co.landero.luzia.R;

public final class DayUnit extends DateUnit {
    public static final DayUnit INSTANCE = new DayUnit();

    @Override
    public int getSpan() {
        return 2;
    }

    @Override
    public int getLabelRes() {
        return R.string.day_label;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DayUnit)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1967543817;
    }

    public String toString() {
        return "Day";
    }
}
