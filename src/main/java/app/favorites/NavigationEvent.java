/*
 * An abstract StateBase subtype that NavigateToMessage extends, adding no members.
 */
package app.favorites;

import app.challenges.StateBase;

public abstract class NavigationEvent implements StateBase {}
