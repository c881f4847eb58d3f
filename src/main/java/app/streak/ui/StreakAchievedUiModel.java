/*
 * Value model for a streak: the count is fixed at construction and the achieved flag starts false
 * and can be changed later.
 */
package app.streak.ui;

public final class StreakAchievedUiModel {
    public final int streak;
    public boolean achieved;

    public StreakAchievedUiModel(int streak) {
        this.streak = streak;
        this.achieved = false;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            // Equal only to another instance of this class with the same streak and achieved
            // values.
            if(other instanceof StreakAchievedUiModel && this.streak == ((StreakAchievedUiModel)other).streak && this.achieved == ((StreakAchievedUiModel)other).achieved) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as streak * 31 plus Boolean.hashCode(achieved); streak 3 not achieved gives 93
        // + 1237 = 1330, and setting achieved changes the hash.
        return Boolean.hashCode(this.achieved) + Integer.hashCode(this.streak) * 0x1F;
    }

    @Override
    public final String toString() {
        return "StreakAchievedUiModel(streak=" + this.streak + ", achieved=" + this.achieved + ")";
    }
}
