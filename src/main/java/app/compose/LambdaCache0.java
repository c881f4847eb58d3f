package app.compose;

/**
 * Holds one shared instance so the lambda is not rebuilt on every use.
 */
public abstract class LambdaCache0 {
    public static final b1.e_2 lambda;

    static {
        lambda = new b1.e_2(ComposableLambda.ZERO, false, 1460967483);
    }
}
