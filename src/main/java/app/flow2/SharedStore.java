package app.flow2;

import T0.A_2;
import T0.v_2;

import defaults.DefaultValueProvider;

public abstract class SharedStore {
    /**
     * Shared holder created once per class load from a default provider.
     */
    public static final A_2 store = v_2.n(new DefaultValueProvider(6));
}
