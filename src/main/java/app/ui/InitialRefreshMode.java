/*
 * An enum with two constants, in order LAUNCH_INITIAL_REFRESH then SKIP_INITIAL_REFRESH.
 */
package app.ui;

public enum InitialRefreshMode {
   LAUNCH_INITIAL_REFRESH,
   SKIP_INITIAL_REFRESH;
}
