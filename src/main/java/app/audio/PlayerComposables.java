/*
 * Holds one shared composable lambda that draws the player icon through PlayerIconContent's single
 * instance.
 */
package app.audio;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PlayerComposables {

    public static final ComposableLambda playerComposable = new ComposableLambdaImpl(1775631780, false, PlayerIconContent.INSTANCE);
}
