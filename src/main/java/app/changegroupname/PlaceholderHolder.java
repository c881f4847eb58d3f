/*
 * Holds one static composable lambda that wraps PlaceholderContent.INSTANCE under a fixed key,
 * with tracking set to false.
 */
package app.changegroupname;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PlaceholderHolder {
    public static final ComposableLambda composable = new ComposableLambdaImpl(220900516, false, PlaceholderContent.INSTANCE);
}
