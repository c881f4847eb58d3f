package app.screen.session;

import app.challenges.StateBase;

/** Base class for navigation commands. */
public abstract class NavigationEvent implements StateBase {}
