/*
 * Empty abstract base for screen states; it is typed as a StateBase and adds no members.
 */
package app.navigation;

import app.challenges.StateBase;

public abstract class ScreenState implements StateBase {
}
