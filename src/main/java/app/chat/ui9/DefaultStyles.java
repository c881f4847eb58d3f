/*
 * Creates the shared TrackedLambda wrappers once, when the class loads: defaultStyle is built on
 * ToolbarLambda and alternateStyle on DefaultLambda. Callers reuse these same instances instead of
 * making new ones.
 */
package app.chat.ui9;

import runtime.TrackedLambda;

/**
 * Shared composable lambda instances.
 */
public abstract class DefaultStyles {
    public static final TrackedLambda defaultStyle;
    public static final TrackedLambda alternateStyle;

    static {
        LambdaHolder content = LambdaHolder.ContentLambda;
        new TrackedLambda(content, false, -44043384);
        LambdaHolder toolbar = LambdaHolder.ToolbarLambda;
        TrackedLambda toolbarImpl = new TrackedLambda(toolbar, false, 658159279);
        defaultStyle = toolbarImpl;
        LambdaHolder defaultLambda = LambdaHolder.DefaultLambda;
        TrackedLambda defaultImpl = new TrackedLambda(defaultLambda, false, 53755575);
        alternateStyle = defaultImpl;
    }
}
