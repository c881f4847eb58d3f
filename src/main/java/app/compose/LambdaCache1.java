package app.compose;

/**
 * Holds one shared instance so the lambda is not rebuilt on every use.
 */
public abstract class LambdaCache1 {
    public static final b1.e_2 lambda;

    static {
        lambda = new b1.e_2(ComposableLambda.ONE, false, -904240349);
    }
}
