package app.ui.chat;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeLambdas {

    /**
     * Each lambda is created once, at class initialization, with a fixed integer key.
     */
    public static final ComposableLambda dialogLambda = new ComposableLambdaImpl(838690989, false, ProgressSnapshot.dialogContent);

    public static final ComposableLambda overlayLambda = new ComposableLambdaImpl(1306254832, false, ProgressSnapshot.overlayContent);

}
