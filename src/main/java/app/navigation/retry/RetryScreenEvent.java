package app.navigation.retry;

import app.challenges.StateBase;

/**
 * Base type for retry screen events, sharing the StateBase contract.
 */
public abstract class RetryScreenEvent implements StateBase {
}
