/*
 * Common supertype for navigation events such as NavigateToCamera, usable wherever a StateBase is
 * expected.
 */
package app.navigation4;

import app.challenges.StateBase;

public abstract class NavigationEvent implements StateBase {}
