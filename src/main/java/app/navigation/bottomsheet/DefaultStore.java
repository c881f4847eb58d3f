package app.navigation.bottomsheet;

import app.metrics.ProviderFactory;

/**
 * Shared default holder, created once when the class loads.
 */
public abstract class DefaultStore {
    public static final androidx.compose.runtime.ProvidableCompositionLocal DEFAULT_STORE;

    static {
        DEFAULT_STORE = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(new ProviderFactory(24));
    }
}
