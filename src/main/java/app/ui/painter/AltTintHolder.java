/*
 * Holds one static composition-local key, created once at class load from a RouteProviderFactory
 * built with 8.
 */
package app.ui.painter;

import app.chat.input.RouteProviderFactory;
import compose.CompositionLocalKey;

public abstract class AltTintHolder {
    public static final CompositionLocalKey altHolder;

    static {
        altHolder = new CompositionLocalKey(new RouteProviderFactory(8));
    }
}
