package app.imagine2;

import app.challenges.StateBase;

/**
 * Base type for imagine session screen events, sharing the StateBase contract.
 */
public abstract class SessionScreenEvent implements StateBase {
}
