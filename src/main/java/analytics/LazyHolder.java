package analytics;

import app.metrics.ProviderFactory;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class LazyHolder {
    public static final ProvidableCompositionLocal sharedInstance;

    static {
        // Key whose default value comes from a provider factory built with 14.
        ProviderFactory factory = new ProviderFactory(14);
        sharedInstance = CompositionLocalKt.staticCompositionLocalOf(factory);
    }
}
