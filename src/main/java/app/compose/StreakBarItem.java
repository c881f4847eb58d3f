package app.compose;

/**
 * Represents a streak bar item with a specific value and its reached state.
 *
 * @property streak the streak level represented by this item
 * @property reached true if the user has reached this streak level, false otherwise
 */
public final class StreakBarItem {
    public final int streak;
    public final boolean reached;

    public StreakBarItem(int streak, boolean reached) {
        this.streak = streak;
        this.reached = reached;
    }

    /**
     * Two items are equal only when both streak and reached match.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StreakBarItem)) {
            return false;
        }
        StreakBarItem o = (StreakBarItem) other;
        return this.streak == o.streak && this.reached == o.reached;
    }

    /**
     * Example: streak 3 and reached true gives hash 3*31 plus Boolean.hashCode(true).
     */
    public int hashCode() {
        int r = Integer.hashCode(this.streak);
        return Boolean.hashCode(this.reached) + r * 31;
    }

    public String toString() {
        StringBuilder b = new StringBuilder("StreakBarItem(streak=");
        b.append(this.streak);
        b.append(", reached=");
        b.append(this.reached);
        b.append(')');
        return b.toString();
    }
}
