/*
 * Builds one shared ComposableLambda in the static initializer, wrapping the NavComposableContent
 * singleton so every use reuses the same instance.
 */
package navigation;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableHolder {

    public static final ComposableLambda composableLambda;

    static {
        NavComposableContent content = NavComposableContent.instance;
        composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1101658000, false, content);
    }
}
