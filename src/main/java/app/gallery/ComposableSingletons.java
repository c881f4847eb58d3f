package app.gallery;

/**
 * Holds the two route composables as static singletons, so each lambda instance is built once.
 */
public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambda primaryComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1739325143, false, NavRouteComposable.PrimaryRoute);
    public static final androidx.compose.runtime.internal.ComposableLambda secondaryComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1038007846, false, NavRouteComposable.SecondaryRoute);
}
