/*
 * Screen with a shared instance named "reward_info". Any two instances are equal whatever their
 * names, with a constant hash code, and toString returns a fixed label rather than the name.
 */
package app.dorrerel;

import analytics.Screen;

public final class RewardInfoScreen extends Screen {
    public static final RewardInfoScreen REWARD_INFO = new RewardInfoScreen("reward_info");

    public RewardInfoScreen(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof RewardInfoScreen)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 478356599;
    }

    @Override
    public final String toString() {
        return "DorreRelRewardScreen";
    }
}
