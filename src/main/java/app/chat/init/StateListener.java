/*
 * Abstract StateBase implementation that declares no members of its own.
 */
package app.chat.init;

import app.challenges.StateBase;

public abstract class StateListener implements StateBase {
}
