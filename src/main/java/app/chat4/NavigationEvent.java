/*
 * Common base type for navigation events; it adds nothing to StateBase.
 */
package app.chat4;

import app.challenges.StateBase;

public abstract class NavigationEvent implements StateBase {
}
