/*
 * Builds one ComposableLambda at class load around DocumentToolScreen.INSTANCE; every reader
 * shares the same instance.
 */
package app.chat.sending;

import compose.internal.ComposableLambda;

public abstract class LambdaHolder {

    public static final ComposableLambda composable;

    static {
        composable = new ComposableLambda(DocumentToolScreen.INSTANCE, false, -1635605237);
    }

}
