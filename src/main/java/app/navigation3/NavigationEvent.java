package app.navigation3;

import app.challenges.StateBase;

/**
 * Represents navigation events within the application.
 */
public abstract class NavigationEvent implements StateBase {
    public NavigationEvent() {
    }
}
