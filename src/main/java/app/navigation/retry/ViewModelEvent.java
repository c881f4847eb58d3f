package app.navigation.retry;

import app.challenges.StateBase;

/**
 * Base type of the actions sent to the response styles view model.
 */
public abstract class ViewModelEvent implements StateBase {
}
