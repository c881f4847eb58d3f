/*
 * Holds the composable for the session screen, whose content is ScreenRoute.INSTANCE.
 */
package app.permission;

import app.lambda.ComposableLambda;

public abstract class ScreenComposables {
    public static final ComposableLambda session_screen = new ComposableLambda(ScreenRoute.INSTANCE, false, 1830451523);
}
