package navigation;

import app.challenges.StateBase;

/**
 * Base for navigation screens; it adds nothing beyond StateBase.
 */
public abstract class NavScreen implements StateBase {}
