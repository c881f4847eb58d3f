package app.dispatch;

import app.challenges.StateBase;

/**
 * Base type of the one-off events of the message actions screen, such as the share events.
 */
public abstract class ConfirmationEvent implements StateBase {
}
