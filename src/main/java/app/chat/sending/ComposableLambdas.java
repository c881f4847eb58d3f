/*
 * Builds two shared ComposableLambda wrappers once, at class load. composableFirst wraps
 * TextButtonContent.INSTANCE and composableSecond wraps IconContent.INSTANCE, each with false and
 * its own constant.
 */
package app.chat.sending;

import compose.internal.ComposableLambda;

public abstract class ComposableLambdas {

    public static final ComposableLambda composableFirst;
    public static final ComposableLambda composableSecond;

    static {
        composableFirst = new ComposableLambda(TextButtonContent.INSTANCE, false, 1147681285);
        composableSecond = new ComposableLambda(IconContent.INSTANCE, false, -669120397);
    }

}
