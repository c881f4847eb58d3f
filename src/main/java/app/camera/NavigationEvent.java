/*
 * Abstract base for navigation events, typed as StateBase, with no added members.
 */
package app.camera;

import app.challenges.StateBase;

public abstract class NavigationEvent implements StateBase {
}
