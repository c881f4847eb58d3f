/*
 * Keeps one static ComposableLambda wrapping UserSessionComposable.INSTANCE.
 */
package app.favorites;

import composable.ComposableLambda;

public abstract class UserSessionComposableHolder {
    public static final ComposableLambda sessionComposable = new ComposableLambda(UserSessionComposable.INSTANCE, false, -148827119);
}
