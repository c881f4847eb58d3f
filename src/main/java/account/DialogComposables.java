package account;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the composable lambda that wraps the confirm dialog route.
 */
public abstract class DialogComposables {
    public static final ComposableLambda dialogContent;

    static {
        ConfirmDialogRoute route = ConfirmDialogRoute.INSTANCE;
        dialogContent = ComposableLambdaKt.composableLambdaInstance(1930080600, false, route);
    }
}
