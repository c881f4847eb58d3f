/*
 * Empty abstract base for screen events, such as ShowOverlayLuziaInfoScreen.
 */
package app.home;

import app.challenges.StateBase;

public abstract class ScreenEvent implements StateBase {
}
