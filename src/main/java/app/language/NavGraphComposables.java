/*
 * Holds one static ComposableLambda wrapping UserSessionComposable.INSTANCE, built once at class
 * load.
 */
package app.language;

import runtime.ComposableLambda;

public abstract class NavGraphComposables {
    public static final ComposableLambda loginComposable = new ComposableLambda(UserSessionComposable.INSTANCE, false, 1774308492);
}
