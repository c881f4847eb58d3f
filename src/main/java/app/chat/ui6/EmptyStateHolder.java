package app.chat.ui6;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class EmptyStateHolder {
    /**
     * Wraps the single empty-state instance under a fixed key.
     */
    public static final ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1445371846, false, EmptyStateContent.instance);
}
