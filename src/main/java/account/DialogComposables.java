/*
 * Holds one shared composable lambda wrapping the confirm-dialog route, built once at class load.
 */
package account;

import compose.internal.ComposableLambda;

public abstract class DialogComposables {
    public static final ComposableLambda dialogContent;

    static {
        ConfirmDialogRoute route = ConfirmDialogRoute.INSTANCE;
        dialogContent = new ComposableLambda(route, false, 1930080600);
    }
}
