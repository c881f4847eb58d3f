package app.profile.ui;

import lambda.ComposableLambda;

public abstract class ScreenContents {
    public static final ComposableLambda screenContent;

    static {
        ScreenContentComposable composable = ScreenContentComposable.INSTANCE;
        // The constant is the composable group key; changing it alters recomposition identity.
        screenContent = new ComposableLambda(composable, false, -92630108);
    }
}
