/*
 * Streak state for the disabled case, with one shared instance. Every DisabledStreak equals every
 * other regardless of the counts given to ModelParams, so hashCode returns a fixed constant to
 * stay consistent with equals.
 */
package app.ui.chat2;

public final class DisabledStreak extends ModelParams {
    public static final DisabledStreak INSTANCE = new DisabledStreak(0, 0, 0, 100);

    public DisabledStreak(int i, int i2, int i3, int i4) {
        super(i, i2, i3, i4);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisabledStreak)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1756824233;
    }

    @Override
    public final String toString() {
        return "Disabled";
    }
}
