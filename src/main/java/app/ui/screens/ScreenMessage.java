/*
 * Abstract StateBase type for screen messages, such as ShowMessage.
 */
package app.ui.screens;

import app.challenges.StateBase;

public abstract class ScreenMessage implements StateBase {
}
