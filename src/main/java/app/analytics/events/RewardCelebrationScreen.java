/*
 * Builds the reward_celebration Screen for one level. The level is stored in a public field and
 * also sent to Screen as the level_number entry of a one-pair parameter map.
 */
package app.analytics.events;

import analytics.Screen;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class RewardCelebrationScreen extends Screen {
    public final int level;

    public RewardCelebrationScreen(int level) {
        super("reward_celebration", MapsKt.mapOf(new Pair("level_number", Integer.valueOf(level))));
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both use only the level, so two screens built with 7 match each
        // other but not one built with 8.
        return this == o || (o instanceof RewardCelebrationScreen && this.level == ((RewardCelebrationScreen) o).level);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.level);
    }

    @Override
    public String toString() {
        return "RewardCelebrationScreen(level=" + this.level + ")";
    }
}
