/*
 * Declares a stateless screen event with a single shared instance.
 */
package app.navigation.retry;

import app.challenges.StateBase;

public final class RetryScreenEvent extends ScreenEvent implements StateBase {
    public static final RetryScreenEvent INSTANCE = new RetryScreenEvent();
}
