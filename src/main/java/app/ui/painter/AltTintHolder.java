package app.ui.painter;

import app.chat.input.RouteProviderFactory;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class AltTintHolder {
    /**
     * Composition local whose default comes from RouteProviderFactory(8).
     */
    public static final ProvidableCompositionLocal altHolder;

    static {
        altHolder = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(new RouteProviderFactory(8));
    }
}
