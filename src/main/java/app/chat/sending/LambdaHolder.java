package app.chat.sending;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class LambdaHolder {

    public static final ComposableLambda composable;

    static {
        // Built once at class load and shared by every use.
        composable = new ComposableLambdaImpl(-1635605237, false, DocumentToolScreen.INSTANCE);
    }

}
