/*
 * Holds four streak numbers that the constructor sets once and the getters read; the fields are
 * final, so subclasses pass the values up and cannot change them.
 */
package app.ui.chat2;

/**
 * Gamification streak shown in the chats header: streak days, level and the progress points of the
 * level. {@link ActiveStreak} and {@link DisabledStreak} are its two kinds.
 */
public abstract class ModelParams {
    private final int streakCount;
    private final int level;
    private final int currentBpCount;
    private final int totalBpCount;

    /**
     * The values are stored as given with no checks, so zero, negative numbers or a current count
     * above the total pass through unchanged.
     */
    public ModelParams(int streakCount, int level, int currentBpCount, int totalBpCount) {
        this.streakCount = streakCount;
        this.level = level;
        this.currentBpCount = currentBpCount;
        this.totalBpCount = totalBpCount;
    }

    public int getStreakCount() {
        return streakCount;
    }

    public int getLevel() {
        return level;
    }

    public int getCurrentBpCount() {
        return currentBpCount;
    }

    public int getTotalBpCount() {
        return totalBpCount;
    }
}
