/*
 * Value type for an active streak. It passes its four counts to ModelParams and also keeps them in
 * its own fields, which back the overridden getters and drive equality, hashing and the text form.
 */
package app.ui.chat2;


public final class ActiveStreak extends ModelParams {
    public final int streakCount;
    public final int level;
    public final int currentBpCount;
    public final int totalBpCount;

    public ActiveStreak(int i, int i2, int i3, int i4) {
        super(i, i2, i3, i4);
        this.streakCount = i;
        this.level = i2;
        this.currentBpCount = i3;
        this.totalBpCount = i4;
    }

    @Override
    public final int getCurrentBpCount() {
        return currentBpCount;
    }

    @Override
    public final int getLevel() {
        return level;
    }

    @Override
    public final int getStreakCount() {
        return streakCount;
    }

    @Override
    public final int getTotalBpCount() {
        return totalBpCount;
    }

    /**
     * Equal only to another ActiveStreak with the same streak count, level, current count and
     * total count, compared in that order.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveStreak)) {
            return false;
        }
        ActiveStreak other = (ActiveStreak) obj;
        if (streakCount != other.streakCount) {
            return false;
        }
        if (level != other.level) {
            return false;
        }
        if (currentBpCount != other.currentBpCount) {
            return false;
        }
        return totalBpCount == other.totalBpCount;
    }

    @Override
    public final int hashCode() {
        // Folds the four counts with multiplier 31; for counts 1, 2, 3, 4 this gives 31, then
        // (31+2)*31 = 1023, then (1023+3)*31 = 31806, and finally 31806+4 = 31810.
        int hash = Integer.hashCode(streakCount) * 31;
        int withLevel = (hash + Integer.hashCode(level)) * 31;
        int withCurrent = (withLevel + Integer.hashCode(currentBpCount)) * 31;
        return Integer.hashCode(totalBpCount) + withCurrent;
    }

    @Override
    public final String toString() {
        // For counts 1, 2, 3, 4 this yields Active(streakCount=1, level=2, currentBpCount=3,
        // totalBpCount=4).
        StringBuilder builder = new StringBuilder("Active(streakCount=").append(streakCount).append(", level=").append(level)
                .append(", currentBpCount=").append(currentBpCount).append(", totalBpCount=");
        return builder.append(totalBpCount).append(")").toString();
    }
}
