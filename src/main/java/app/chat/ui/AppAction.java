/*
 * Empty abstract supertype for actions such as NavigateToSignup.
 */
package app.chat.ui;

import app.challenges.StateBase;

public abstract class AppAction implements StateBase {
}
