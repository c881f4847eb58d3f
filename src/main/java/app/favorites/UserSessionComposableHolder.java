package app.favorites;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class UserSessionComposableHolder {
    /**
     * The key must stay fixed so this destination's composition state survives recomposition.
     */
    public static final ComposableLambda sessionComposable = new ComposableLambdaImpl(-148827119, false, UserSessionComposable.INSTANCE);
}
