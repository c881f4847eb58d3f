package app.navigation.bottomsheet;

/**
 * Caches the preview lambda once for the class lifetime.
 */
public abstract class PreviewLambdaHolder {
    public static final b1.e_2 PREVIEW_LAMBDA;

    static {
        PREVIEW_LAMBDA = new b1.e_2(PreviewContent.INSTANCE, false, 1107744535);
    }
}
