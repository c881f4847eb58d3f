package navigation;

import app.challenges.StateBase;

/**
 * Base for navigation screens; it holds the two overlay events.
 */
public abstract class NavScreen implements StateBase {
    /** Sent once the overlay has been promoted and enabled. */
    public static final NavScreen ProgressSnapshot = new NavScreen() {};
    /** Sent to go back. */
    public static final NavScreen DateRange = new NavScreen() {};
}
