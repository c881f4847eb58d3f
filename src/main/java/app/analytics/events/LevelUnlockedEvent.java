/*
 * Builds the level_unlocked analytics event. It carries the level number twice: as a public field
 * and as the level_number entry in the parameter map handed to AnalyticsEvent.
 */
package app.analytics.events;

import events.AnalyticsEvent;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LevelUnlockedEvent extends AnalyticsEvent {
    public final int level;

    public LevelUnlockedEvent(int level) {
        super("level_unlocked", MapsKt.mapOf(new Pair("level_number", Integer.valueOf(level))));
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        // Two events are equal when their levels match; for example, events built with 3 and 3 are
        // equal. hashCode hashes the same int, so it stays consistent with equals.
        return this == o || (o instanceof LevelUnlockedEvent && this.level == ((LevelUnlockedEvent) o).level);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.level);
    }

    @Override
    public String toString() {
        return "LevelUnlocked(level=" + this.level + ")";
    }
}
