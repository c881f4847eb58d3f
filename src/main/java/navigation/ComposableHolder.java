package navigation;

import composable.ComposableLambda;

/**
 * Keeps one ComposableLambda for the destination so that it is shared instead of built again.
 */
public abstract class ComposableHolder {

    public static final ComposableLambda composableLambda;

    static {
        NavComposableContent content = NavComposableContent.instance;
        // The integer is the group key; changing it changes the composition identity of this
        // content.
        composableLambda = new ComposableLambda(content, false, -1101658000);
    }
}
