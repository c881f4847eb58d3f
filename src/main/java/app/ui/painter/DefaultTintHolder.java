/*
 * Holds one static composition-local key, created once at class load from a RouteProviderFactory
 * built with 7.
 */
package app.ui.painter;

import app.chat.input.RouteProviderFactory;
import compose.CompositionLocalKey;

public abstract class DefaultTintHolder {
    public static final CompositionLocalKey defaultHolder;

    static {
        defaultHolder = new CompositionLocalKey(new RouteProviderFactory(7));
    }

}
