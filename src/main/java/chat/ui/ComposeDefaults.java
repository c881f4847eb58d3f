/*
 * Builds one shared ComposableLambda around the ContentLayout singleton when the class is first
 * initialized, and exposes it as defaultStyle.
 */
package chat.ui;

import runtime.ComposableLambda;

public abstract class ComposeDefaults {

    public static final ComposableLambda defaultStyle;

    static {
        final ContentLayout cl= ContentLayout.INSTANCE;

        defaultStyle = new ComposableLambda(cl, false, 1647990676);
    }


}
