package app.ui.painter;

import app.chat.input.RouteProviderFactory;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultTintHolder {
    /**
     * Composition local whose default comes from RouteProviderFactory(7).
     */
    public static final ProvidableCompositionLocal defaultHolder;

    static {
        defaultHolder = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(new RouteProviderFactory(7));
    }

}
