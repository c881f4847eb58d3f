package app.compose2;

/**
 * Same shape as ComposableHolder, kept as a separate type.
 */
public final class ComposableHolderAlt {
    public final b1.e_2 composable;

    public ComposableHolderAlt(b1.e_2 composableLambda) {
        this.composable = composableLambda;
    }
}
