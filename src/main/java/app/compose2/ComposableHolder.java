package app.compose2;

/**
 * Holds one composable lambda so it can be passed around as a single final reference.
 */
public final class ComposableHolder {
    public final b1.e_2 composable;

    public ComposableHolder(b1.e_2 composableLambda) {
        this.composable = composableLambda;
    }
}
