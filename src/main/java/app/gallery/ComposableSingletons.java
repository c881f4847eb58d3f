/*
 * Holds two shared b1.e_2 instances, one built around each NavRouteComposable route handler, each
 * with its own fixed int argument.
 */
package app.gallery;

public abstract class ComposableSingletons {
    public static final b1.e_2 primaryComposable = new b1.e_2(NavRouteComposable.PrimaryRoute, false, -1739325143);
    public static final b1.e_2 secondaryComposable = new b1.e_2(NavRouteComposable.SecondaryRoute, false, -1038007846);
}
