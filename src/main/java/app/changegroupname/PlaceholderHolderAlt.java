/*
 * Holds one static lambda of the project's own ComposableLambda type, built from
 * UserSessionRoute.INSTANCE.
 */
package app.changegroupname;

import composable.ComposableLambda;

public abstract class PlaceholderHolderAlt {
    public static final ComposableLambda composable = new ComposableLambda(UserSessionRoute.INSTANCE, false, -1490778458);
}
