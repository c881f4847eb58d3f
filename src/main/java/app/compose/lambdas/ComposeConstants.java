/*
 * Builds ComposableLambda wrappers around ContentLambda content once, at class load, and keeps the
 * default-content wrapper in DefaultTextStyle.
 */
package app.compose.lambdas;

import composable.ComposableLambda;

public abstract class ComposeConstants {
    public static final ComposableLambda DefaultTextStyle;

    static {
        DefaultTextStyle = new ComposableLambda(ContentLambda.defaultContent, false, 603276925);
        new ComposableLambda(ContentLambda.alternateContent, false, 1804138933);
    }
}
