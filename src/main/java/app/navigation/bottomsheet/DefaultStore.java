package app.navigation.bottomsheet;

import app.metrics.ProviderFactory;

/**
 * Shared default holder, created once when the class loads.
 */
public abstract class DefaultStore {
    public static final T0.i1_2 DEFAULT_STORE;

    static {
        DEFAULT_STORE = new T0.i1_2(new ProviderFactory(24));
    }
}
