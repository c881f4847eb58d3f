/*
 * At class initialisation, creates one shared ComposableLambda around
 * ContentLambda.DEFAULT_CONTENT and keeps it in lambdaCache.
 */
package app.ui.lambdas;

import composable.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambdaCache;

    static {
        new ComposableLambda(ContentLambda.THEMED_CONTENT, false, 1902505620);
        lambdaCache = new ComposableLambda(ContentLambda.DEFAULT_CONTENT, false, 915078408);
    }
}
