/*
 * Defines a Screen for the gamification tab with one shared TAB instance. Equality checks only the
 * type, so every instance equals TAB whatever name it was built with, and all share one fixed
 * hash.
 */
package app.analytics.events;

import analytics.Screen;

public final class GamificationTabScreen extends Screen {
    public static final GamificationTabScreen TAB = new GamificationTabScreen("gamification_tab");

    public GamificationTabScreen(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof GamificationTabScreen;
    }

    @Override
    public int hashCode() {
        return 626097448;
    }

    @Override
    public String toString() {
        return "GamificationTabScreen";
    }
}
