/*
 * Builds one shared CompositionLocalKey during class initialization, from a ProviderFactory
 * created with the argument 14.
 */
package analytics;

import app.metrics.ProviderFactory;

import compose.CompositionLocalKey;

public abstract class LazyHolder {
    public static final CompositionLocalKey sharedInstance;

    static {
        ProviderFactory factory = new ProviderFactory(14);
        sharedInstance = new CompositionLocalKey(factory);
    }
}
