package app.chat.sending;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Both wrappers are built once at class load and shared by every caller.
 */
public abstract class ComposableLambdas {

    public static final ComposableLambda composableFirst;
    public static final ComposableLambda composableSecond;

    static {
        composableFirst = new ComposableLambdaImpl(1147681285, false, TextButtonContent.INSTANCE);
        composableSecond = new ComposableLambdaImpl(-669120397, false, IconContent.INSTANCE);
    }

}
