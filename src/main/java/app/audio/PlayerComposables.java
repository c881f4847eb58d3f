package app.audio;

import lambdas.ComposableLambda;

public abstract class PlayerComposables {

    /**
     * Wraps the icon body once as a shared composable lambda with a fixed key.
     */
    public static final ComposableLambda playerComposable = new ComposableLambda(PlayerIconContent.INSTANCE, false, 1775631780);
}
