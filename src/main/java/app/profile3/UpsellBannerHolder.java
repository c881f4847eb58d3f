package app.profile3;

import composable.ComposableLambda;

public abstract class UpsellBannerHolder {
    /**
     * Singleton lambda with a fixed key so composition identity stays stable across
     * recompositions.
     */
    public static final ComposableLambda composable = new ComposableLambda(UpsellBannerContent.INSTANCE, false, -1708473627);
}
